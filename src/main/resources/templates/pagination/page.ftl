<#-- 分页：链接调用页面定义的 goPage(页码) -->
<#if totlepage gt 0>
<div class="page">
	第${currentpage}/${totlepage}页 共${totalcount}条 每页${pagesize}条
	<a href="javascript:goPage(${firstpage})">首页</a>
	<a href="javascript:goPage(${prepage})">上一页</a>
	<a href="javascript:goPage(${nextpage})">下一页</a>
	<a href="javascript:goPage(${lastpage})">尾页</a>
</div>
</#if>
