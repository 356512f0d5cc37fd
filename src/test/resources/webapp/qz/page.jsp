<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="qz" uri="http://www.obdera.com/qz" %>
<qz:page currentpage="2" pageSize="10" totalCount="35"/>
