package com.obdera.qz.questype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.questype.dsh.service.DshServiceImpl;
import com.obdera.qz.service.MongoService;
import com.obdera.qz.support.TestEnv;
import com.obdera.qz.support.WebServer;
import com.obdera.utils.Md5;

/**
 * The 13 servlets through web.xml over HTTP (WebServer), the rows and documents they write read back;
 * the print list's SQL mode through a second context with the supportMongo context-param.
 */
public class ServletsTest {

	/**
	 * A second Jetty on port 8081 serving the same webapp with supportMongo "0", so the print list
	 * goes to SQL.
	 */
	private static Server sqlMode;

	@BeforeClass
	public static void start() throws Exception {
		WebServer.start();
		// Material question 100 has children 101 and 102 in chapter 7; 200 is a lone question in
		// chapter 8.
		TestEnv.sql("INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, chapterID) VALUES (100, 0, 5, 7)",
				"INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, chapterID, sequence) VALUES (101, 100, 1, 7, 1)",
				"INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, chapterID, sequence) VALUES (102, 100, 1, 7, 2)",
				"INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, chapterID) VALUES (200, 0, 1, 8)");
		sqlMode = new Server(8081);
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		// Classes load from the test's class loader first, so this context runs the same classes
		// as the tests.
		app.setParentLoaderPriority(true);
		app.setInitParameter("supportMongo", "0");
		sqlMode.setHandler(app);
		sqlMode.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		sqlMode.stop();
	}


	private static List<Map<String, Object>> favs(int userID) throws Exception {
		// Ordered by questionID so the compared string does not depend on insert order.
		return TestEnv.rows("SELECT questionID, chapterID FROM QZ_MEMBER_FAV_QUES WHERE userID = " + userID + " ORDER BY questionID");
	}

	private static Map<Object, Object> map(Object... kv) {
		Map<Object, Object> m = new HashMap<Object, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void addToFavTakesTheChildrenOfAMaterialQuestionOnce() throws Exception {
		// The first call stores 100 with both children. The repeat answers "repeatedly" and adds
		// no row.
		assertEquals("200 succ", WebServer.call("/questype/analy/addToFav?questionID=100&userID=1&siteCourseID=9", null));
		assertEquals("200 repeatedly", WebServer.call("/questype/analy/addToFav?questionID=100&userID=1&siteCourseID=9", null));
		assertEquals("[{questionID=100, chapterID=7}, {questionID=101, chapterID=7}, {questionID=102, chapterID=7}]",
				favs(1).toString());
		// Without siteCourseID the answer is empty and no row is added: still 3.
		assertEquals("200 ", WebServer.call("/questype/analy/addToFav?questionID=200&userID=1", null));
		assertEquals(3, favs(1).size());
	}

	@Test
	public void delFavRemovesAMaterialQuestionWithItsChildren() throws Exception {
		WebServer.call("/questype/analy/addToFav?questionID=100&userID=2&siteCourseID=9", null);
		WebServer.call("/questype/analy/addToFav?questionID=200&userID=2&siteCourseID=9", null);
		// Without userID nothing is deleted: 100, 101, 102 and 200 remain.
		assertEquals("200 ", WebServer.call("/questype/analy/delFav?questionID=100&quesType=5", null));
		assertEquals(4, favs(2).size());
		assertEquals("200 succ", WebServer.call("/questype/analy/delFav?questionID=100&userID=2&quesType=5", null));
		assertEquals("[{questionID=200, chapterID=8}]", favs(2).toString());
		assertEquals("200 succ", WebServer.call("/questype/analy/delFav?questionID=200&userID=2", null));
		assertEquals(0, favs(2).size());
	}

	@Test
	public void printListInMongoDB() throws Exception {
		String cond = "?userID=3&siteCourseID=9&questionID=200";
		Map<Object, Object> doc = map("userID", 3, "siteCourseID", 9, "questionID", 200);
		// "1" when added, "0" when already listed; one document either way.
		assertEquals("200 1", WebServer.call("/questype/analy/addToPrint" + cond, null));
		assertEquals("200 0", WebServer.call("/questype/analy/addToPrint" + cond, null));
		assertEquals(1, new MongoService().getCount("QZ_MEMBER_PRINT_QUES", doc));
		// Without questionID the answer is empty and the document stays.
		assertEquals("200 ", WebServer.call("/questype/analy/delToPrint?userID=3&siteCourseID=9", null));
		assertEquals("200 1", WebServer.call("/questype/analy/delToPrint" + cond, null));
		assertEquals(0, new MongoService().getCount("QZ_MEMBER_PRINT_QUES", doc));
	}

	@Test
	public void printListInSqlWithTheContextParam() throws Exception {
		String url = "http://localhost:8081/questype/analy/";
		String cond = "?userID=4&siteCourseID=9&questionID=200";
		// get reads the body directly, so there is no "200 " prefix here.
		assertEquals("1", get(url + "addToPrint" + cond));
		assertEquals("0", get(url + "addToPrint" + cond));
		String sql = "SELECT userID, siteCourseID, questionID FROM QZ_MEMBER_PRINT_QUES";
		assertEquals("[{userID=4, siteCourseID=9, questionID=200}]", TestEnv.rows(sql).toString());
		assertEquals("1", get(url + "delToPrint" + cond));
		assertEquals(0, TestEnv.rows(sql).size());
	}

	@Test
	public void wrongDelMarksTheAnswerDeleted() throws Exception {
		MongoService ms = new MongoService();
		ms.insertDocByMap("QZ_SIM_PAPERNAME", map("simPaperID", 5, "wrongNum", 2, "answers",
				Arrays.asList(map("questionID", 101, "isDel", 0), map("questionID", 102, "isDel", 0))));
		// Without simPaperID the record is untouched. With it, wrongNum drops from 2 to 1 and only
		// 102's isDel turns to 1.
		assertEquals("200 ", WebServer.call("/questype/analy/wrongDel?questionID=102", null));
		assertEquals("200 ok", WebServer.call("/questype/analy/wrongDel?questionID=102&simPaperID=5", null));
		Map doc = ms.findOneReMap("QZ_SIM_PAPERNAME", map("simPaperID", 5), null);
		assertEquals(1, doc.get("wrongNum"));
		List answers = (List) doc.get("answers");
		assertEquals(0, ((Map) answers.get(0)).get("isDel"));
		assertEquals(1, ((Map) answers.get(1)).get("isDel"));
	}

	@Test
	public void showVedioRedirectsToTheSignedLink() throws Exception {
		// A '+' in the query decodes to a space, and the address comes back trimmed as v/1.mp4.
		String answer = WebServer.call("/questype/analy/showVedio?vdeioAddr=+v/1.mp4+&hostName=chinaacc", null);
		Matcher m = Pattern.compile("302 http://elearning\\.chinaacc\\.com/interface/tkInterface/courseFdInterface\\.shtm"
				+ "\\?videoUrl=v/1\\.mp4&nowTime=(\\d+)&md5Key=(\\w+)").matcher(answer);
		assertTrue(answer, m.matches());
		// md5Key is the 32-digit MD5 of a fixed key followed by the link's nowTime.
		assertEquals(Md5.Md5("qz-video-secret" + m.group(1), 32), m.group(2));
		// A missing address, a missing host or an unknown host gives an empty answer.
		assertEquals("200 ", WebServer.call("/questype/analy/showVedio?hostName=chinaacc", null));
		assertEquals("200 ", WebServer.call("/questype/analy/showVedio?vdeioAddr=v/1.mp4", null));
		assertEquals("200 ", WebServer.call("/questype/analy/showVedio?vdeioAddr=v/1.mp4&hostName=example", null));
	}

	@Test
	public void dshUuidIsSavedAndDeleted() throws Exception {
		String sql = "SELECT uuid, recordID, recordType FROM QZ_DSH_UUID";
		// tmpPaperID 0 stores nothing; 6 is stored with recordType 3.
		assertEquals("200 ", WebServer.call("/questype/dsh/saveTmpUuid", "tmpPaperID=0&uuid=u-0"));
		assertEquals("200 ", WebServer.call("/questype/dsh/saveTmpUuid", "tmpPaperID=6&uuid=u-6"));
		assertEquals("[{uuid=u-6, recordID=6, recordType=3}]", TestEnv.rows(sql).toString());
		assertEquals("u-6", new DshServiceImpl().getUUID(6, (byte) 3));
		assertEquals("200 ", WebServer.call("/questype/dsh/delTmpUuid", "tmpPaperID=6"));
		assertEquals(0, TestEnv.rows(sql).size());
		assertNull(new DshServiceImpl().getUUID(6, (byte) 3));

		Map<Integer, QzUserAnswerInfo> answers = new HashMap<Integer, QzUserAnswerInfo>();
		QzUserAnswerInfo one = new QzUserAnswerInfo();
		one.setQuesType(1);
		answers.put(1, one);
		// No question of quesType 8 means no UUID. With one there is a new 36-character value, the
		// length of a hyphenated UUID string.
		assertNull(new DshServiceImpl().getNewUUID(answers));
		one.setQuesType(8);
		assertEquals(36, new DshServiceImpl().getNewUUID(answers).length());
	}

	@Test
	public void dshResultIsRelayedFromTheMarkingService() throws Exception {
		// The marking stub scores every listed question 0; without questionIDs the answer is
		// empty.
		assertEquals("200 {\"uuid\":\"u-7\",\"results\":[{\"questionID\":101,\"score\":0},{\"questionID\":102,\"score\":0}]}",
				WebServer.call("/questype/dsh/getDshAnswerResult", "uuid=u-7&questionIDs=101,102"));
		assertEquals("200 ", WebServer.call("/questype/dsh/getDshAnswerResult", "uuid=u-7"));
	}

	@Test
	public void fenluPageHoldsTheSubjectTree() throws Exception {
		// Node keys are "parentID,ID". Rows with 2 in the fourth column get a getNodeInfo method.
		// In these rows a node's text carries its parent's name only when that parent is not a
		// root.
		TestEnv.sql("INSERT INTO QZ_SUBJECT_CLASSIFY VALUES (1, 0, '资产', 1, 1)",
				"INSERT INTO QZ_SUBJECT_CLASSIFY VALUES (2, 1, '流动资产', 1, 2)",
				"INSERT INTO QZ_SUBJECT_CLASSIFY VALUES (3, 2, '库存现金', 2, 3)",
				"INSERT INTO QZ_SUBJECT_CLASSIFY VALUES (4, 0, '负债', 1, 1)",
				"INSERT INTO QZ_SUBJECT_CLASSIFY VALUES (5, 4, '短期借款', 2, 2)");
		String page = WebServer.call("/questype/fenlu/inputDiag?questionID=12345", null);
		assertTrue(page, page.startsWith("200 "));
		assertTrue(page, page.contains("tree.nodes[\"0,1\"]=\"text:资产;\";tree.nodes[\"1,2\"]=\"text:流动资产;\";"
				+ "tree.nodes[\"2,3\"]=\"text:流动资产——库存现金;method:getNodeInfo('2,3,流动资产——库存现金');\";"));
		assertTrue(page, page.contains("tree.nodes[\"4,5\"]=\"text:短期借款;method:getNodeInfo('4,5,短期借款');\";"));
		assertTrue(page, page.contains("var questionID = \"12345\";"));
	}

	@Test
	public void flashPagesEmbedTheSwf() throws Exception {
		// %22 arrives as a quote and is written as &quot; in the link.
		String page = WebServer.call("/questype/flash/vflash?questionID=12345&path=/swf/a.swf&otherPath=/swf/%22b.swf", null);
		assertTrue(page, page.contains("<div id=\"flash_12345\">"));
		assertTrue(page, page.contains("data=\"/swf/a.swf\""));
		assertTrue(page, page.contains("<a href=\"/swf/&quot;b.swf\">"));
		page = WebServer.call("/questype/flash/vflash2?path=/swf/c.swf", null);
		assertTrue(page, page.contains("<param name=\"movie\" value=\"/swf/c.swf\">"));
		// vflash2 without otherPath renders no link.
		assertFalse(page, page.contains("<a href"));
	}

	@Test
	public void uploadPageStoresTheImage() throws Exception {
		// init=1 gives the empty form, which posts back with init=0.
		String page = WebServer.call("/questype/text/upload?questionID=7&init=1", null);
		assertTrue(page, page.contains("/questype/text/upload?init=0&amp;questionID=7&amp;"));
		assertFalse(page, page.contains("userAnswer"));

		// The stored file gets a new name keeping a.png's extension and is served back under
		// /upload/.
		page = postFile("/questype/text/upload?init=0&questionID=7&fileName=a.png", "a.png");
		Matcher m = Pattern.compile("<a href='http://localhost:8080/upload/([\\w-]+\\.png)' target='_bank'>").matcher(page);
		assertTrue(page, m.find());
		assertTrue(page, page.contains("<span class=\"fileName\">a.png</span>"));
		try {
			assertEquals("PNG-BYTES", get("http://localhost:8080/upload/" + m.group(1)));
		} finally {
			// the web application's folder is the first of WebServer's resource folders that can hold it
			for (String dir : new String[] { "src/main/webapp/upload", "src/test/resources/webapp/upload" }) {
				new File(dir, m.group(1)).delete();
				new File(dir).delete();
			}
		}
		// An empty body stores nothing, so no link appears.
		page = WebServer.call("/questype/text/upload?init=0&questionID=7", "");
		assertFalse(page, page.contains("<a href"));
	}

	@Test
	public void uploadSentWithTheClientsWholePathStaysInTheFolder() throws Exception {
		// the last dot is in a folder name of the path: no extension of its own
		String page = postFile("/questype/text/upload?init=0&questionID=7&fileName=answer", "/home/me/scans.v2/answer");
		// Without an extension of its own the file is stored as .dat.
		Matcher m = Pattern.compile("<a href='http://localhost:8080/upload/([\\w-]+\\.dat)' target='_bank'>").matcher(page);
		assertTrue(page, m.find());
		for (String dir : new String[] { "src/main/webapp/upload", "src/test/resources/webapp/upload" }) {
			new File(dir, m.group(1)).delete();
			new File(dir).delete();
		}
	}

	private static String postFile(String path, String name) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(WebServer.url(path)).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// A hand-built multipart body with boundary XyZ. Its content "PNG-BYTES" is what the
		// upload test reads back.
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		OutputStream out = conn.getOutputStream();
		out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\nPNG-BYTES\r\n--XyZ--\r\n").getBytes("UTF-8"));
		out.close();
		return read(conn.getInputStream());
	}

	private static String get(String url) throws Exception {
		return read(new URL(url).openStream());
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Stops at end of stream, where read returns -1; the buffer is never empty, so 0 does not
		// occur.
		for (int n; (n = in.read(buf)) > 0;) {
			result.write(buf, 0, n);
		}
		in.close();
		return result.toString("UTF-8");
	}
}
