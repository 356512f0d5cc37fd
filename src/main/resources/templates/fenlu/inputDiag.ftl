<#-- 分录题输入对话框（FenluInputDiag）：科目树 sumMenuData，选中科目填入借/贷行，确定后写回 opener 中 questionID 的答案 -->
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择会计科目</title>
<#if _resfileLoc?has_content>
<link rel="stylesheet" href="${_resfileLoc?html}/css/fenlu.css?v=${(cssversion!)?url}">
</#if>
</head>
<body>
<div id="subjectTree"></div>
<table id="fenluLines">
	<tr><th>借/贷</th><th>科目</th><th>金额</th></tr>
	<#list 1..4 as i>
	<tr>
		<td><select name="direction"><option value="借">借</option><option value="贷">贷</option></select></td>
		<td><input type="text" name="subject" readonly onfocus="currLine = ${i - 1}"></td>
		<td><input type="text" name="amount"></td>
	</tr>
	</#list>
</table>
<button type="button" onclick="returnAnswer()">确定</button>
<script>
var tree = {nodes: {}};
${sumMenuData!}
var questionID = "${questionID!}";
var currLine = 0;
// 叶子科目：填入当前行
function getNodeInfo(info) {
	var parts = info.split(",");
	document.getElementsByName("subject")[currLine].value = parts.slice(2).join(",");
}
// tree.nodes["pid,id"] = "text:名称;method:...;" 显示为嵌套列表
function showTree(pid) {
	var ul = document.createElement("ul");
	for (var key in tree.nodes) {
		var ids = key.split(",");
		if (ids[0] != pid) {
			continue;
		}
		var text = /text:([^;]*)/.exec(tree.nodes[key]), method = /method:(.*);$/.exec(tree.nodes[key]);
		var li = document.createElement("li"), label = document.createElement(method ? "a" : "span");
		label.appendChild(document.createTextNode(text ? text[1] : ""));
		if (method) {
			label.href = "javascript:void(0)";
			label.onclick = new Function(method[1]);
		}
		li.appendChild(label);
		var sub = showTree(ids[1]);
		if (sub.childNodes.length) {
			li.appendChild(sub);
		}
		ul.appendChild(li);
	}
	return ul;
}
document.getElementById("subjectTree").appendChild(showTree("0"));
// 答案：每行“借/贷 科目 金额”，以分号分隔
function returnAnswer() {
	var d = document.getElementsByName("direction"), s = document.getElementsByName("subject"),
		a = document.getElementsByName("amount"), lines = [];
	for (var i = 0; i < s.length; i++) {
		if (s[i].value) {
			lines.push(d[i].value + " " + s[i].value + " " + a[i].value);
		}
	}
	var field = window.opener && window.opener.document.getElementsByName(questionID)[0];
	if (field) {
		field.value = lines.join(";");
	}
	window.close();
}
</script>
</body>
</html>
