<#import "box.ftl" as a><#assign q = qzQuestion><@a.box "dy" "答疑" "Questions"><a href="${(url!)?html}" target="_blank">${(lang == 0)?then("提问", "Ask")}</a></@a.box>
