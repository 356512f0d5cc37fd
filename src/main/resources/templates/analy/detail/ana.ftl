<#import "box.ftl" as a><#assign q = qzQuestion><@a.box "ana" "答案解析" "Analysis">${q.analysis}</@a.box>
