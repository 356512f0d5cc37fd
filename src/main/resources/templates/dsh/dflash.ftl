<div class="flash" id="flash_${questionID}">
<iframe src="${(dshUrl!)?html}?questionID=${questionID}&amp;flashAddress=${(flash.flashAddress!)?url}&amp;userAnswer=${(userAnswer!)?url}" frameborder="0"></iframe>
<input type="hidden" name="${questionID}" id="answer_${questionID}" value="${(userAnswer!)?html}"/>
</div>
<#include "/flash/analysis.ftl">
