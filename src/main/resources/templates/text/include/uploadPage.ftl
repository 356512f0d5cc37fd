<#-- 图片答案上传页（text.include.Upload）：fileName、_resfileLoc、newUserAnswer 已在 Java 中转义 -->
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>上传图片</title>
<#if _resfileLoc?has_content>
<link rel="stylesheet" href="${_resfileLoc}/css/upload.css?v=${(cssversion!)?url}">
</#if>
</head>
<body>
<form method="post" enctype="multipart/form-data" onsubmit="return addFileName(this)"
	action="${_currConText!}/questype/text/upload?init=0&amp;questionID=${questionID!}&amp;_resfileLoc=${(_resfileLoc!)?url}&amp;staticversion=${(jsversion!)?url}">
	<input type="hidden" name="time" value="${(time!)?html}">
	<input type="hidden" name="securecode" value="${(securecode!)?html}">
	<input type="file" name="file" accept="image/*">
	<input type="submit" value="上传">
	<#if fileName?has_content><span class="fileName">${fileName}</span></#if>
</form>
<#if newUserAnswer??>
<div class="userAnswer">${newUserAnswer}</div>
</#if>
<script>
// 回显所选文件名
function addFileName(form) {
	var name = form.file.value.replace(/^.*[\\\/]/, "");
	if (!name) {
		return false;
	}
	form.action += "&fileName=" + encodeURIComponent(name);
	return true;
}
<#if newUserAnswer??>
// 上传成功：答案写入父页面该题的答案框
var field = parent.document.getElementsByName("${questionID!}")[0];
if (field) {
	field.value = "${newUserAnswer?js_string}";
}
</#if>
</script>
</body>
</html>
