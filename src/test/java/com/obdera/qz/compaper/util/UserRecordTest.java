package com.obdera.qz.compaper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.examcenter.QzExamScore;
import com.obdera.qz.save.examcenter.impl.SaveCenterPaper;
import com.obdera.qz.support.TestEnv;

/**
 * Exam-centre records, saved by SaveCenterPaper to SQL Server and MongoDB, read in each mode. Centre 5: user 7 did
 * paper 100 twice (a, b) and paper 101 once (c); user 8 did paper 100 once (d).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class UserRecordTest {

	// paperScoreIDs in save order. Lists are compared as space-separated id strings.
	private static int a, b, c, d;

	// Saves one single-choice question answered right, so every record has score 2 and spendTime
	// 95.
	private static int save(String userID, String paperViewID) {
		QzQuestion q = new QzQuestion();
		q.setQuestionID(1);
		q.setQuesType(1);
		q.setParentID(0);
		q.setRightAnswer("A");
		q.setUserAnswer("A");
		q.setScore(2f);
		Map<Integer, QzUserAnswerInfo> qs = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		qs.put(1, q);
		SaveCenterPaper saver = new SaveCenterPaper();
		// Gson reads this into a Map. spendTime becomes a Double, while the quoted ids stay
		// strings.
		saver.setCommonInfo(new Gson().fromJson("{userID:'" + userID + "', siteCourseID:'3', paperViewID:'" + paperViewID
				+ "', centerID:'5', paperParam:'0001', spendTime:95}", Map.class));
		saver.setUserAnsMap(qs);
		return saver.save();
	}

	@BeforeClass
	public static void records() throws Exception {
		TestEnv.init();
		a = save("7", "100");
		b = save("7", "100");
		c = save("7", "101");
		d = save("8", "100");
		// Only b gets the remark, so the remark filter in SQL mode must return b alone.
		TestEnv.sql("UPDATE QZ_MEMBER_PAPER_SCORE SET remark = 'retake' WHERE paperScoreID = " + b);
	}

	// Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException.
	private static Map map(Object... kv) {
		Map m = new HashMap();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String ids(List<QzExamScore> records) {
		StringBuilder s = new StringBuilder();
		for (QzExamScore r : records) {
			s.append(r.getPaperScoreID()).append(' ');
		}
		return s.toString().trim();
	}

	private static String ids(int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(id).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void mongoRecords() {
		// null selects the Mongo reads, "0" SQL Server and "1" sqlite, as in the tests below.
		UserRecord.supportMongo = null;
		Map user7 = map("userID", 7);
		assertEquals(2, UserRecord.getMemberPaperScoreCount(map("userID", "7", "paperViewID", "100", "centerID", "")));
		// paperScoreID -1 sorts newest first: c, b, a.
		assertEquals(ids(c, b, a), ids(UserRecord.getMemberPaperScoreList(user7, null, map("paperScoreID", -1))));
		QzExamScore latest = UserRecord.getLatestPaperScore(user7, null, map("paperScoreID", -1));
		assertEquals(c, (int) latest.getPaperScoreID());
		assertEquals(Integer.valueOf(95), latest.getSpendTime());
		assertEquals(2f, latest.getLastScore(), 0);
		assertEquals(16, latest.getCreateTimeStr().length());
		// Sorted ascending with limit 2, paper 100 gives a then b. d falls outside the limit.
		assertEquals(ids(a, b), ids(UserRecord.getPaperScoreList(map("paperViewID", 100), null, map("paperScoreID", 1), 2)));

		List<Map> byPaper = UserRecord.getScoreCountByCenter(user7);
		// In Mongo mode the grouped ids and counts come back as doubles.
		assertEquals(100.0, byPaper.get(0).get("_id"));
		assertEquals(2.0, byPaper.get(0).get("userScoreCount"));
		assertEquals(1.0, byPaper.get(1).get("userScoreCount"));
		List<Map> byCentre = UserRecord.getScoreCountBySiteCourse(user7);
		assertEquals(map("centerID", 5.0, "paperViewID", 101.0), byCentre.get(1).get("_id"));

		assertEquals(1, UserRecord.getMemberScoreCount(map("userID", 8)));
		assertEquals(ids(b, c), ids(UserRecord.getMemberScorePage(user7, null, 2, 2, map("paperScoreID", 1),
				QzExamScore.class))); // 第 2 条起 2 条
	}

	/** what both SQL modes read alike */
	private static void assertSqlRecords() {
		Map user7 = map("userID", 7);
		// Without sort arguments the SQL modes still return newest first.
		assertEquals(ids(c, b, a), ids(UserRecord.getMemberPaperScoreList(user7, null, null)));
		assertEquals(ids(b), ids(UserRecord.getMemberPaperScoreList(map("userID", 7, "remark", "retake"), null, null)));
		QzExamScore latest = UserRecord.getLatestPaperScore(user7, null, null);
		assertEquals(c, (int) latest.getPaperScoreID());
		assertEquals(Integer.valueOf(95), latest.getSpendTime());
		assertEquals(16, latest.getCreateTimeStr().length());
		// d is included because the limit is 10.
		assertEquals(ids(d, b, a), ids(UserRecord.getPaperScoreList(map("paperViewID", 100), null, null, 10)));

		List<Map> byPaper = UserRecord.getScoreCountByCenter(user7);
		assertEquals(map("centerID", 5, "paperViewID", 100, "userScoreCount", 2), byPaper.get(0));
		assertEquals(map("centerID", 5, "paperViewID", 101, "userScoreCount", 1), byPaper.get(1));
		assertEquals(byPaper, UserRecord.getScoreCountBySiteCourse(user7));

		// The SQL modes give 0 and null for these two calls, unlike Mongo.
		assertEquals(0, UserRecord.getMemberScoreCount(map("userID", 8)));
		assertNull(UserRecord.getMemberScorePage(user7, null, 1, 2, null, QzExamScore.class));
	}

	@Test
	public void sqlServerRecords() {
		UserRecord.supportMongo = "0";
		assertSqlRecords();
		// SQL Server counts 0 for this filter, while sqlite counts 2.
		assertEquals(0, UserRecord.getMemberPaperScoreCount(map("userID", "7", "paperViewID", "100")));
	}

	@Test
	public void sqliteRecords() {
		UserRecord.supportMongo = "1";
		assertSqlRecords();
		assertEquals(2, UserRecord.getMemberPaperScoreCount(map("userID", "7", "paperViewID", "100", "centerID", "")));
	}
}
