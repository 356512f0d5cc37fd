<#include "paperShow.ftl">
<script type="text/javascript">
var paperConfig = {
	needPaperShow: ${needPaperShow?c},
	formSubmit: ${formSubmit?c},
	qzPath: "${_currConText?js_string}"
};
</script>
