<#-- 解析项外框：点击标题展开或收起，prop 为 1 时默认展开 -->
<#macro box name zh en><div class="analy" id="${name}_${qzQuestion.questionID!}"><div class="analyTitle" onclick="var s=this.nextSibling.style;s.display=s.display?'':'none'">${(lang == 0)?then(zh, en)}</div><div class="analyBody"<#if prop != 1> style="display:none"</#if>><#nested></div></div></#macro>
