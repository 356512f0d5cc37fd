<#-- 图片作答：上传页回填隐藏的答案域 -->
<input type="hidden" name="${questionID}" id="answer_${questionID}" value="${(userAnswer!)?html}"/>
<#if isNotAnalysis><iframe src="${_currConText}/questype/text/upload?questionID=${questionID}&amp;init=1&amp;_resfileLoc=${(_resfileLoc!)?url}&amp;staticversion=${(jsversion!)?url}" frameborder="0" scrolling="no"></iframe></#if>
