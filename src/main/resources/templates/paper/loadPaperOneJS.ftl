<#include "paperShow.ftl">
<script type="text/javascript">
var paperConfig = {
	supportText: ${(supportText!false)?c},
	loadSubjectType: ${loadSubjectType},
	supportLeftMenu: ${supportLeftMenu?c},
	supportFenlu: ${(supportFenlu!false)?c},
	supportFill: ${(supportFill!false)?c},
	supportTimer: ${(supportTimer!false)?c},
	supportQuesTimer: ${supportQuesTimer?c},
	supportMark: ${supportMark?c},
	supportCheckSubject: ${supportCheckSubject?c},
	formSubmit: ${formSubmit?c},
	isNeedLog: ${isNeedLog?c},
	supportUpload: ${supportUpload?c},
	lang: ${lang},
	qzPath: "${_currConText?js_string}",
<#include "flashConfig.ftl">
};
</script>
