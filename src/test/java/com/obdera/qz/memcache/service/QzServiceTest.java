package com.obdera.qz.memcache.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cdeledu.memcache.client.cache.service.MemCdelClient;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionOption;
import com.obdera.qz.memcache.service.impl.QzServiceImpl;
import com.obdera.qz.memcache.service.impl.QzSqliteServiceImpl;
import com.obdera.qz.support.TestEnv;

/**
 * The memcache and the SQLite implementation must fill a paper alike, so fillsPaper runs against
 * both.
 */
public class QzServiceTest {

	@BeforeClass
	public static void bank() throws Exception {
		// Options are inserted B, A, C and read back A, B, C, in the order of the last column.
		// Question 3 is inserted alone because only it has flashAddress and uploadType. 11 and 12
		// are children of material 10.
		TestEnv.sql("INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, score, content, answer, attAnswer, analysis)"
				+ " VALUES (1, 0, 1, 2, '1+1=?', 'B', 'B', 'two'), (2, 0, 4, 10, 'essay', 'model', 'model answer', NULL),"
				+ " (10, 0, 5, 0, 'case', NULL, NULL, NULL), (11, 10, 1, 2, 'child single', 'A', 'A', NULL),"
				+ " (12, 10, 4, 5, 'child text', NULL, 'child model', NULL)",
				"INSERT INTO QZ_QUESTION (questionID, quesTypeID, score, content, flashAddress, uploadType)"
						+ " VALUES (3, 6, 5, 'draw it', 'f.swf', 2)",
				"INSERT INTO QZ_OPTION VALUES (1, 'B', '2', 2), (1, 'A', '1', 1), (1, 'C', '3', 3), (11, 'A', 'yes', 1),"
						+ " (11, 'B', 'no', 2)");
	}

	/**
	 * A null score means the paper gives none, so the bank's score is used (10 for question 2). A
	 * given score is kept (3 for question 1).
	 */
	private static QzQuestion q(int id, Float score, String userAnswer) {
		QzQuestion q = new QzQuestion();
		q.setQuestionID(id);
		q.setScore(score);
		q.setUserAnswer(userAnswer);
		return q;
	}

	private static Map<Integer, QzUserAnswerInfo> paper(QzQuestion... qs) {
		Map<Integer, QzUserAnswerInfo> m = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		for (QzQuestion q : qs) {
			m.put(q.getQuestionID(), q);
		}
		return m;
	}

	private static String options(QzQuestion q) {
		StringBuilder sb = new StringBuilder();
		for (QzQuestionOption o : q.getOptionList()) {
			sb.append(o.getQuesOption()).append(o.getQuesValue());
		}
		return sb.toString();
	}

	/** a single-choice, a text, a flash and a material question (with its children) filled in place */
	private static void fillsPaper(QzService service) {
		// 99 is not in the bank. "11,12" are the child IDs, added after the parents.
		Map<Integer, QzUserAnswerInfo> qzs = paper(q(1, 3f, "C"), q(2, null, ""), q(3, null, null), q(10, null, null),
				q(99, 1f, "A"));
		// Method 1 turns a blank answer to a text question into the bank's attAnswer. The test
		// below shows method 0 does not.
		service.getQzQuestion(qzs, "11,12", (byte) 1);

		// not in the bank: left out
		assertEquals(Arrays.asList(1, 2, 3, 10, 11, 12), Arrays.asList(qzs.keySet().toArray()));
		QzQuestion single = (QzQuestion) qzs.get(1);
		assertEquals("1+1=?", single.getContent());
		assertEquals("B", single.getRightAnswer());
		assertEquals("two", single.getAnalysis());
		assertEquals(Integer.valueOf(1), single.getQuesType());
		assertEquals("A1B2C3", options(single));
		// the paper's score and the user's answer are kept; empty flags become 0
		assertEquals(3f, single.getScore(), 0);
		assertEquals("C", single.getUserAnswer());
		assertEquals(Integer.valueOf(0), single.getIsAnswer());
		assertEquals(0f, single.getUserScore(), 0);

		QzQuestion text = (QzQuestion) qzs.get(2);
		assertEquals(10f, text.getScore(), 0);
		assertEquals("model answer", text.getUserAnswer());
		assertNull(text.getOptionList());
		assertNull(text.getFlash());

		QzQuestion flash = (QzQuestion) qzs.get(3);
		assertEquals("f.swf", flash.getFlash().getFlashAddress());
		assertEquals(Integer.valueOf(2), flash.getFlash().getUploadType());

		assertEquals("case", ((QzQuestion) qzs.get(10)).getContent());
		QzQuestion child = (QzQuestion) qzs.get(11);
		assertEquals(Integer.valueOf(10), child.getParentID());
		assertEquals("AyesBno", options(child));
		assertEquals("child model", qzs.get(12).getUserAnswer());
	}

	@Test
	public void fillsPaperThroughMemcache() {
		fillsPaper(new QzServiceImpl());
	}

	@Test
	public void fillsPaperThroughSqlite() {
		fillsPaper(new QzSqliteServiceImpl());
	}

	@Test
	public void questionsTheCacheDoesNotHoldAreLeftOut() throws Exception {
		// the cache holds none of the paper's questions: its client answers null
		Field client = QzServiceImpl.class.getDeclaredField("mClient");
		client.setAccessible(true);
		Object kept = client.get(null);
		client.set(null, Proxy.newProxyInstance(MemCdelClient.class.getClassLoader(),
				new Class<?>[] { MemCdelClient.class }, (proxy, method, args) -> null));
		try {
			Map<Integer, QzUserAnswerInfo> qzs = paper(q(1, 3f, "C"));
			new QzServiceImpl().getQzQuestionMap(qzs, (byte) 1);
			assertTrue(qzs.isEmpty());
		} finally {
			client.set(null, kept);
		}
	}

	@Test
	public void blankAnswerStaysBlankUnlessMethodIs1Or2() {
		Map<Integer, QzUserAnswerInfo> qzs = paper(q(2, null, ""));
		// Method 0 fills the content but leaves the blank answer as it is.
		new QzSqliteServiceImpl().getQzQuestion(qzs, null, (byte) 0);
		assertEquals("essay", ((QzQuestion) qzs.get(2)).getContent());
		assertEquals("", qzs.get(2).getUserAnswer());
	}

	@Test
	public void oneQuestionIsFilledAndAnUnknownOneLeftAsItIs() {
		QzQuestion single = q(1, null, null);
		QzQuestion unknown = q(99, null, null);
		QzService service = new QzSqliteServiceImpl();
		service.getQzQuestion(single, (byte) 0);
		service.getQzQuestion(unknown, (byte) 0);
		assertEquals("A1B2C3", options(single));
		assertEquals(2f, single.getScore(), 0);
		assertNull(single.getUserAnswer());
		assertNull(unknown.getContent());
		assertNull(unknown.getIsAnswer());
	}

	@Test
	public void setAndGetShareTheCache() {
		// Written through one implementation and read through the other, so both use one cache.
		new QzServiceImpl().set("paper:7", 0, "cached", 1000L);
		assertEquals("cached", new QzSqliteServiceImpl().get("paper:7"));
		assertNull(new QzServiceImpl().get("paper:8"));
	}
}
