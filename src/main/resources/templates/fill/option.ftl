<input type="text" class="fill" name="${questionID}" id="answer_${questionID}" value="${(userAnswer!)?html}"<#if !isNotAnalysis> disabled="disabled"</#if>/>
