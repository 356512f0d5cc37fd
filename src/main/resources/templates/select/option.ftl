<select name="${questionID}" id="option_${questionID}"<#if !isNotAnalysis> disabled="disabled"</#if>>
<option value="">${firstOpt?html}</option>
<#list optionList![] as o>
<option value="${o.quesOption?html}"<#if (userAnswer!) == o.quesOption> selected="selected"</#if>>${o.quesOption?html}${separator?html}${o.quesValue!}</option>
</#list>
</select>
