<textarea name="${questionID}" id="answer_${questionID}"<#if !isNotAnalysis> disabled="disabled"</#if>>${(userAnswer!)?html}</textarea>
