<#import "box.ftl" as a><#assign q = qzQuestion><@a.box "point" "知识点" "Points"><#list q.pointList as p>${(p.pointName!)?html}<#sep>${dunHao}</#list></@a.box>
