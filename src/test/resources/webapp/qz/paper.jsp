<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="qz" uri="http://www.obdera.com/qz" %>
<% request.setAttribute("commonInfoStr", "{\"paperName\":\"</script>\"}"); %>
<qz:loadPaperAnaJS _resfileLoc="/res" staticversion="v1"/>
<qz:loadPaperJS supportFenlu="true" lang="1"/>
<qz:loadPaperOneJS supportFlash="true" flashKey="k" loadSubjectType="2"/>
