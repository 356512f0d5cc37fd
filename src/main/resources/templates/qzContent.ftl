<div class="qzContent" id="content_${questionID!}"><#if !needHiddQnum><span class="serialNum">${showSerialNum!}${separator?html}</span></#if><#if !needHiddContent>${content!}</#if></div>
