<#-- 小题：xiaotiQuesNoFlag 为 0 时按小题序号 index 编号（bracketsType 为 1 用全角括号），否则用题号 -->
<div class="childQzContent" id="content_${questionID!}"><span class="serialNum"><#if xiaotiQuesNoFlag == 0><#if (bracketsType!0) == 1>（${index!}）<#else>(${index!})</#if><#else>${showSerialNum!}${separator?html}</#if></span><#if !needHiddContent>${content!}</#if></div>
