<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="qz" uri="http://www.obdera.com/qz" %><%@ page import="java.util.*,com.obdera.qz.domain.createpaper.*" %>
<% List os = new ArrayList();
for (String s : new String[] { "A", "B", "C" }) { QzQuestionOption o = new QzQuestionOption(); o.setQuesOption(s); o.setQuesValue("选项" + s); os.add(o); }
QzQuestionFlash f = new QzQuestionFlash(); f.setFlashAddress("/f.swf"); f.setUploadType(2);
request.setAttribute("os", os); request.setAttribute("f", f); %>
<qz:singleOption quesType="1" questionID="12" userAnswer="B" optionList="${os}" isAnalysisFlag="3" noEditQuesIDs="123,456"/>
<qz:singleOption quesType="1" questionID="123" showType="1" lang="1" optionList="${os}" isAnalysisFlag="3" noEditQuesIDs="123,456"/>
<qz:multiOption quesType="2" questionID="14" userAnswer="AC" optionList="${os}" hiddQuesOption="true"/>
<qz:judgeOption quesType="3" questionID="15" userAnswer="A" optionList="${os}" isAnalysisFlag="1"/>
<qz:fill quesType="9" questionID="16" userAnswer="1<2"/>
<qz:text quesType="4" questionID="17" lang="1"/>
<qz:text quesType="4" questionID="18" loadSubjectType="2"/>
<qz:upload quesType="11" questionID="19"/>
<qz:fenlu quesType="7" questionID="20"/>
<qz:flash quesType="6" questionID="21" flash="${f}"/>
<qz:cdelDsh quesType="8" questionID="22" flash="${f}"/>
