package com.obdera.qz.questype;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.questype.utils.TemplateUtil;
import com.obdera.qz.support.WebServer;

/**
 * The qz tag library as JSP pages use it (test pages in src/test/resources/webapp/qz), rendered by the
 * embedded Jetty.
 */
public class QzTagsTest {

	@BeforeClass
	public static void start() throws Exception {
		WebServer.start();
	}

	/**
	 * WebServer.call answers "status body". Each part must appear, and a failure shows the whole
	 * page.
	 */
	private static String page(String path, String... parts) throws Exception {
		String body = WebServer.call(path, null);
		assertTrue(body, body.startsWith("200 "));
		for (String part : parts) {
			assertTrue(part + " in\n" + body, body.contains(part));
		}
		return body;
	}

	@Test
	public void pagination() throws Exception {
		// Page 2 of 4 over 35 items: previous goes to 1, next to 3, last to 4.
		page("/qz/page.jsp", "第2/4页 共35条", "goPage(1)\">上一页", "goPage(3)\">下一页", "goPage(4)\">尾页");
	}

	/** attributes JSON (escaped), params JSON, every flag; supportFlash left out defaults to false */
	@Test
	public void paperLoaders() throws Exception {
		// quesShowListStr is the URL-encoded [{"questionID":12}]. In paperName "</script>" must
		// come out as "<\/script>" so it cannot end the script element. Both supportFlash values
		// appear because the page holds two loaders.
		String body = page("/qz/paper.jsp?quesShowListStr=%5B%7B%22questionID%22%3A12%7D%5D",
				"src=\"/res/js/paper.js?v=v1\"", "commonInfo = JSON.parse(\"{\\\"paperName\\\":\\\"<\\/script>\\\"}\")",
				"quesShowList = JSON.parse(\"[{\\\"questionID\\\":12}]\")", "needPaperShow: true",
				"supportFenlu: true", "lang: 1,", "supportFlash: false", "loadSubjectType: 2", "supportMark: true",
				"supportFlash: true", "dshResult: \"http://localhost:8080/stubs/dshResult\"",
				"saveTmpUuidUrl: \"/questype/dsh/saveTmpUuid\"");
		// okey changes per render, so only its form is checked: 32 lowercase hex digits.
		assertTrue(body, body.matches("(?s).*okey: \"[0-9a-f]{32}\".*"));
	}

	@Test
	public void contentAndTypeHeadings() throws Exception {
		page("/qz/content.jsp", "<h3>一、单选题</h3>", "<div class=\"quesTypeDesc\">每题1分</div>",
				"<span class=\"serialNum\">3、</span><b>题干</b>", "<span class=\"serialNum\">（2）</span>小题");
	}

	/** question 12 is editable although "123,456" contains "12"; 123 is not; English formula button */
	@Test
	public void answerAreas() throws Exception {
		String body = page("/qz/answer.jsp", "<input type=\"radio\" name=\"12\" value=\"B\" checked=\"checked\"/>B、选项B",
				"<select name=\"123\" id=\"option_123\" disabled=\"disabled\">\n<option value=\"\">Select...</option>",
				"name=\"14\" value=\"A\" checked=\"checked\"/>A</label>", "name=\"14\" value=\"B\"/>B</label>",
				"name=\"15\" value=\"A\" checked=\"checked\" disabled=\"disabled\"/>选项A",
				"name=\"16\" id=\"answer_16\" value=\"1&lt;2\"/>", "<input type=\"button\" value=\"Formula\"",
				"<iframe src=\"/questype/text/upload?questionID=18&amp;init=1",
				"<iframe src=\"/questype/text/upload?questionID=19&amp;init=1",
				"'/questype/fenlu/inputDiag?questionID=20", "<iframe src=\"http://localhost:8080/stubs/td?questionID=21&amp;flashAddress=%2Ff.swf",
				"<iframe src=\"http://localhost:8080/stubs/dsh?questionID=22&amp;flashAddress=%2Ff.swf");
		// Question 12's options must not be disabled: its ID is matched as a whole item of the
		// list, not as a substring.
		assertFalse(body, body.contains("name=\"12\" value=\"A\" disabled"));
	}

	/** every listed item that applies, folded unless its flag is 1; doScore is for subjective questions only */
	@Test
	public void analysisDetail() throws Exception {
		String body = page("/qz/analy.jsp", "/questype/analy/showVedio?vdeioAddr=v%2F1.mp4", ">会计要素</div>",
				"<div class=\"analyBody\" style=\"display:none\">教材  第3页第5题", "您的答案：A，对；2/2分。", "正确答案：A",
				"<p>解析</p>", "/questype/analy/wrongDel?questionID=12",
				"href=\"http://faq.example/query.shtm?qclass=b0002&amp;Forum_ID=5&amp;QNo=12\"");
		assertFalse(body, body.contains("doScore"));
	}

	/** a request with these parameters, name then value */
	private static HttpServletRequest request(String... kv) {
		// Any method called with a first argument is answered by looking that argument up among
		// the names. A no-argument call fails on args[0]. An absent name gives indexOf -1, and -1
		// % 2 is -1, so null comes back.
		final List<String> params = Arrays.asList(kv);
		return (HttpServletRequest) Proxy.newProxyInstance(QzTagsTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> params.indexOf(args[0]) % 2 == 0
						? params.get(params.indexOf(args[0]) + 1) : null);
	}

	@Test
	public void analysisModeFromTheRequest() throws Exception {
		// Flag 2 is editable only for the editQuesID question. Flag 3 refuses an ID listed in
		// noEditQuesIDs, and flag 1 is never editable.
		assertTrue(TemplateUtil.setIsNotAnalysis(request("isAnalysisFlag", "2", "editQuesID", "9"), 9));
		assertFalse(TemplateUtil.setIsNotAnalysis(request("isAnalysisFlag", "2", "editQuesID", "7"), 9));
		assertFalse(TemplateUtil.setIsNotAnalysis(request("isAnalysisFlag", "3", "noEditQuesIDs", "5,9"), 9));
		assertFalse(TemplateUtil.setIsNotAnalysis(request("isAnalysisFlag", "1"), 9));
	}
}
