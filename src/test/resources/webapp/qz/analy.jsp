<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="qz" uri="http://www.obdera.com/qz" %><%@ page import="java.util.*,com.obdera.qz.domain.createpaper.*" %>
<% QzQuestionAnalysis q = new QzQuestionAnalysis(); q.setQuestionID(12); q.setQuesType(1); q.setUserAnswer("A"); q.setRightAnswer("A"); q.setScore(2f); q.setUserScore(2f);
q.setAnalysis("<p>解析</p>"); q.setVdeioAddr("v/1.mp4");
QzQuestionPoint p = new QzQuestionPoint(); p.setPointName("会计要素"); q.setPointList(Arrays.asList(p));
QzQuestionLocation l = new QzQuestionLocation(); l.setBookName("教材"); l.setPageNum(3); l.setQuesNum(5); q.setLocation(l);
Map jx = new LinkedHashMap(); for (String k : "isShowVd point location uA rA doScore ana wDel dy".split(" ")) jx.put(k, "location".equals(k) ? "0" : "1");
Map faq = new HashMap(); faq.put("siteCourseID", 5); faq.put("baseUrl", "http://faq.example");
request.setAttribute("q", q); request.setAttribute("jx", jx); request.setAttribute("faq", faq); %>
<qz:analyDetail quesType="1" questionID="12" qzQuestion="${q}" jxFlagMap="${jx}" faqURLMap="${faq}"/>
