<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="qz" uri="http://www.obdera.com/qz" %><%@ page import="com.obdera.qz.create.domain.PaperQuesTypeShow" %>
<% PaperQuesTypeShow t = new PaperQuesTypeShow(); t.setShowSerialNum("一"); t.setViewTypeName("单选题"); t.setQuesTypeDesc("每题1分"); t.setRelOrder(1); request.setAttribute("t", t); %>
<qz:quesTypeShow quesTypeShow="${t}"/>
<qz:quesTypeShowDesc quesTypeShow="${t}"/>
<qz:quesContent questionID="12" showSerialNum="3" content="<b>题干</b>"/>
<qz:childQuesContent questionID="13" index="2" bracketsType="1" content="小题"/>
