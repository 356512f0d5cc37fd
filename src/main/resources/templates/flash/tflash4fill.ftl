<div class="flash" id="flash_${questionID}">
<iframe src="${(zhUrl!)?html}?questionID=${questionID}&amp;flashAddress=${(flash.flashAddress!)?url}&amp;userAnswer=${(userAnswer!)?url}" frameborder="0"></iframe>
<input type="text" name="${questionID}" id="answer_${questionID}" value="${(userAnswer!)?html}"<#if !isNotAnalysis> disabled="disabled"</#if>/>
</div>
<#include "/flash/analysis.ftl">
