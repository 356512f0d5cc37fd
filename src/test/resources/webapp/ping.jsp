<%@ page contentType="text/html;charset=UTF-8" %>pong ${1 + 1}
