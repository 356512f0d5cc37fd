<#-- 试卷加载脚本公用部分：资源文件和试卷的四个 Json 串 -->
<link rel="stylesheet" type="text/css" href="${(_resfileLoc!)?html}/css/paper.css?v=${(cssversion!)?url}"/>
<script type="text/javascript" src="${(_resfileLoc!)?html}/js/paper.js?v=${(jsversion!)?url}"></script>
<script type="text/javascript">
var commonInfo = JSON.parse("${(commonInfoStr!"{}")?js_string}");
var quesTypeShowMap = JSON.parse("${(quesTypeShowMapStr!"{}")?js_string}");
var quesShowList = JSON.parse("${(quesShowListStr!"[]")?js_string}");
var userAnsMap = JSON.parse("${(userAnsMapStr!"{}")?js_string}");
</script>
