<#-- 分录题：答题按钮打开录入窗口，录入结果写回答案域 -->
<input type="hidden" name="${questionID}" id="answer_${questionID}" value="${(userAnswer!)?html}"/>
<div class="fenlu" id="answerShow_${questionID}">${(userAnswer!)?html}</div>
<#if isNotAnalysis><input type="button" value="${answerBtn?html}" onclick="window.open('/questype/fenlu/inputDiag?questionID=${questionID}&amp;_resfileLoc=${(_resfileLoc!)?url}&amp;staticversion=${(jsversion!)?url}&amp;_currConText=')"/></#if>
