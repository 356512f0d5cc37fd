<#if quesTypeShow??>
<div class="quesTypeShow" id="quesType_${quesTypeShow.relOrder!}"><h3>${(quesTypeShow.showSerialNum!)?html}、${(quesTypeShow.viewTypeName!)?html}</h3></div>
</#if>
