<div class="quesTypeDesc">${quesTypeDesc?html}</div>
