<div class="flash" id="flash_${questionID}">
<iframe src="/questype/flash/vflash?questionID=${questionID}&amp;path=${(flash.flashAddress!)?url}&amp;_resfileLoc=${(_resfileLoc!)?url}&amp;staticversion=${(jsversion!)?url}&amp;_currConText=" frameborder="0"></iframe>
<input type="hidden" name="${questionID}" id="answer_${questionID}" value="${(userAnswer!)?html}"/>
</div>
<#include "analysis.ftl">
