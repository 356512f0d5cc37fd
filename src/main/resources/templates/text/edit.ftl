<script type="text/javascript" src="${(_resfileLoc!)?html}/js/editor.js?v=${(jsversion!)?url}"></script>
<textarea class="editor" name="${questionID}" id="answer_${questionID}"<#if !isNotAnalysis> disabled="disabled"</#if>>${(userAnswer!)?html}</textarea>
<#if isNotAnalysis><input type="button" value="${(answerBtn!)?html}" onclick="openFormula(${questionID})"/></#if>
