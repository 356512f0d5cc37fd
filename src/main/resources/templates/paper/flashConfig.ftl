<#-- 试题自动提交（电子黑板）：保存、删除 uuid 和取判分结果的地址 -->
	supportFlash: ${supportFlash?c}<#if supportFlash>,
	sessionID: "${sessionID?js_string}",
	nowTime: "${nowTime}",
	okey: "${okey}",
	dshResult: "${(_currDSHResult!)?js_string}",
	saveTmpUuidUrl: "${_currConText?js_string}/questype/dsh/saveTmpUuid",
	delTmpUuidUrl: "${_currConText?js_string}/questype/dsh/delTmpUuid",
	getDshAnswerResultUrl: "${_currConText?js_string}/questype/dsh/getDshAnswerResult"</#if>
