<#-- flash 题和电子黑板题的解析：解析模式下显示，swf 解析经 vflash2 播放 -->
<#if !isNotAnalysis && (analysis!)?has_content>
<div class="analysis"><#if analysisIsFlash><iframe src="/questype/flash/vflash2?path=${analysis?url}&amp;otherPath=${(flash.flashAddress!)?url}&amp;_resfileLoc=${(_resfileLoc!)?url}&amp;staticversion=${(jsversion!)?url}&amp;_currConText=" frameborder="0"></iframe><#else>${analysis}</#if></div>
</#if>
