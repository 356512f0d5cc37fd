<script type="text/javascript" src="${(_resfileLoc!)?html}/js/ata.js?v=${(jsversion!)?url}"></script>
<textarea class="ata" name="${questionID}" id="answer_${questionID}"<#if !isNotAnalysis> disabled="disabled"</#if>>${(userAnswer!)?html}</textarea>
