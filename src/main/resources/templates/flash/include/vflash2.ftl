<#-- flash播放页（Vflash2）：播放 path 的 swf，otherPath 为备用地址 -->
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>flash</title>
<#if _resfileLoc?has_content>
<link rel="stylesheet" href="${_resfileLoc?html}/css/flash.css?v=${(cssversion!)?url}">
</#if>
</head>
<body>
<object type="application/x-shockwave-flash" data="${(path!)?html}" width="100%" height="100%">
	<param name="movie" value="${(path!)?html}">
	<param name="allowScriptAccess" value="sameDomain">
	<#if otherPath?has_content><a href="${otherPath?html}">${otherPath?html}</a></#if>
</object>
</body>
</html>
