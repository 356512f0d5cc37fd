<#import "box.ftl" as a><#assign q = qzQuestion><@a.box "uA2" "答题情况" "Your answer"><#if q.userAnswer == "">${ninWeiDaTi}<#else>${ninDeDaAn}${q.userAnswer?html}</#if></@a.box>
