<div class="option" id="option_${questionID}">
<#list optionList![] as o>
<label><input type="radio" name="${questionID}" value="${o.quesOption?html}"<#if (userAnswer!) == o.quesOption> checked="checked"</#if><#if !isNotAnalysis> disabled="disabled"</#if>/>${o.quesOption?html}</label><#if multiLine><br/><#else> </#if>
</#list>
</div>
