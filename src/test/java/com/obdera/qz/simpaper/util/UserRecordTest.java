package com.obdera.qz.simpaper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.moniexam.QzChapterExamScore;
import com.obdera.qz.domain.moniexam.QzExamScore;
import com.obdera.qz.domain.moniexam.QzWrongExamScore;
import com.obdera.qz.save.simexam.impl.SaveSimExam;
import com.obdera.qz.support.TestEnv;

/**
 * Simulated and chapter records, saved by SaveSimExam to SQL Server and MongoDB, read in each mode. User 7: a, b
 * (simulated paper 200, nos. 1 and 2) and c (chapter 40); user 8: d. a, c and d have one wrong answer of two.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class UserRecordTest {

	// Record ids from the set-up: a and b are user 7's simulated saves of paper 200, c is user 7's
	// chapter save, d is user 8's and sqlite is user 9's. Users 8 and 9 keep d and sqlite out of
	// every user 7 count below.
	private static int a, b, c, d, sqlite;

	// Paper types 2 (simulated) and 3 (chapter), as saved below; used as a "$in" set.
	private static final Set<Integer> SIM_AND_CHAPTER = new HashSet<Integer>(Arrays.asList(2, 3));

	// Score is type * 2, so single choice (type 1) is worth 2 and multiple choice (type 2) is
	// worth 4, at 1 per option.
	private static QzQuestion q(int id, int type, String right, String user) {
		QzQuestion q = new QzQuestion();
		q.setQuestionID(id);
		q.setQuesType(type);
		q.setParentID(0);
		q.setRelOrder(1);
		q.setRightAnswer(right);
		q.setUserAnswer(user);
		q.setScore(type * 2f);
		q.setSplitScore(1f);
		return q;
	}

	/** single choice right (2 points), multiple choice AB answered as given (4, or 1 for A) */
	private static int save(String mode, String info, String multi) {
		// Keeps questions 1 and 2 in paper order.
		Map<Integer, QzUserAnswerInfo> qs = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		qs.put(1, q(1, 1, "A", "A"));
		qs.put(2, q(2, 2, "AB", multi));
		PaperQuesTypeShowAnalysis part = new PaperQuesTypeShowAnalysis();
		part.setRelOrder(1);
		// 6 = 2 + 4, the full score of both questions.
		part.setTotalScore(6f);
		Map<Integer, PaperQuesTypeShow> parts = new HashMap<Integer, PaperQuesTypeShow>();
		parts.put(1, part);
		SaveSimExam saver = new SaveSimExam();
		// Gson reads the lenient JSON (single quotes, bare names) into a Map, and spendTime
		// arrives as a Double.
		saver.setCommonInfo(new Gson().fromJson(info, Map.class));
		saver.setUserAnsMap(qs);
		saver.setQuesTypeShowMap(parts);
		saver.setSupportMongo(mode);
		return saver.save();
	}

	@BeforeClass
	public static void records() throws Exception {
		TestEnv.init();
		String sim = "{userID:'7', siteCourseID:'3', paperViewID:'200', paperType:'2', spendTime:600}";
		// Save order matters: b follows a and so is no. 2. The lists expect later saves first. a
		// scores 2 + 1 = 3 with one wrong answer, and b scores 2 + 4 = 6 with none.
		a = save(null, sim, "A");
		b = save(null, sim, "AB");
		c = save(null, "{userID:'7', siteCourseID:'3', paperType:'3', chapterID:'40', courseID:'30', centerExamFlag:',chap,',"
				+ " contestTimeLimit:'20', spendTime:60}", "A");
		d = save(null, sim.replace("'7'", "'8'"), "A");
		// The only record saved in mode "1"; user 9 keeps it apart from user 7's.
		sqlite = save("1", sim.replace("'7'", "'9'"), "A");
	}

	private static Map map(Object... kv) {
		Map m = new HashMap();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private static int[] ids(List<? extends QzExamScore> records) {
		int[] ids = new int[records.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = records.get(i).getSimPaperID();
		}
		return ids;
	}

	/** what every mode reads alike */
	private static void assertRecords() throws Exception {
		// 2 = a and b, user 7's two records of paper 200.
		assertEquals(2, UserRecord.getSimPaperScoreCount(map("userID", "7", "paperViewID", "200", "siteCourseID", "")));
		Map commonInfo = map("userID", "7", "siteCourseID", "3", "paperViewID", "200", "paperType", "2");
		// b is no. 2. With a chapterID added, the same query finds nothing.
		assertEquals(2, UserRecord.getMaxNum(commonInfo));
		commonInfo.put("chapterID", "40");
		assertEquals(0, UserRecord.getMaxNum(commonInfo));

		// b: no. 2, score 6, and 600 s shown as "10:00". Only the length of the create time is
		// checked, since it is the time of saving.
		Map record = UserRecord.getUserRecord(b);
		assertEquals(2, record.get("simPaperNum"));
		assertEquals(6.0, ((Number) record.get("lastScore")).doubleValue(), 0);
		assertEquals("10:00", record.get("spendTimeStr"));
		assertEquals(19, ((String) record.get("createTimeStr")).length());
		assertEquals("按章练习", UserRecord.getUserRecord(c).get("chapterExamName"));

		// 3 = a, b and c. The user id is an Integer here but a String in the queries above.
		assertEquals(3, UserRecord.getRecordCount(map("userID", 7, "isDel", 0)));
		List<QzExamScore> sims = UserRecord.getRecordList(false, map("userID", 7, "paperType", 2), 1, 10, null, null,
				QzExamScore.class);
		assertEquals(Arrays.toString(new int[] { b, a }), Arrays.toString(ids(sims)));
		assertEquals(Integer.valueOf(200), sims.get(0).getPaperViewID());
		assertEquals(Arrays.toString(new int[] { b }), Arrays.toString(ids(UserRecord.getRecordList(false,
				map("userID", 7), 2, 1, null, null, QzExamScore.class)))); // 第 2 条起 1 条
		// true selects the chapter list.
		List<QzChapterExamScore> chapters = UserRecord.getRecordList(true, map("userID", 7, "paperType", 3), 1, 10,
				null, null, QzChapterExamScore.class);
		assertEquals(c, (int) chapters.get(0).getSimPaperID());
		assertEquals("按章练习", chapters.get(0).getChapterExamName());
		assertEquals(Integer.valueOf(40), chapters.get(0).getChapterID());

		// 错题：先取条数再取列表，条件相同
		Map wrong = map("userID", 7, "wrongNum", map("$gt", 0), "paperType", map("$in", SIM_AND_CHAPTER));
		// 2 = a and c, which have one wrong answer each. b has none.
		assertEquals(2, UserRecord.getRecordCount(wrong));
		List<QzWrongExamScore> wrongs = UserRecord.getWrongList(wrong, 1, 10, null, null, QzWrongExamScore.class);
		assertEquals(Arrays.toString(new int[] { c, a }), Arrays.toString(ids(wrongs)));
		assertEquals(Integer.valueOf(1), wrongs.get(0).getWrongNum());

		// Deleting marks the record with isDel 1 rather than removing it. This runs in every test
		// and the count stays 1, so repeated deletes must be harmless.
		UserRecord.deleteRecord(d);
		assertEquals(1, UserRecord.getRecordCount(map("userID", 8, "isDel", 1)));
	}

	@Test
	public void mongoRecords() throws Exception {
		// The mode is a static field, so each test sets it before reading. This keeps the result
		// independent of test order.
		UserRecord.supportMongo = null;
		assertRecords();
		assertEquals(3, UserRecord.getSimPaperScoreCount2(map("userID", 7)));
		// Type 2: (3 + 6) / 2 = 4.5.
		assertEquals(4.5, UserRecord.getAvgScore(7, 3, 2), 0.001);
		assertEquals(3.0, UserRecord.getAvgScore(7, 3, SIM_AND_CHAPTER), 0.001); // 有错题的 a、c
		// Right answers over questions: a 1/2 plus b 2/2 gives 3/4. With the set it is a 1/2 plus
		// c 1/2, giving 2/4.
		assertEquals("3.0/4.0", rightNum(UserRecord.getRightNum(7, 3, 2)));
		assertEquals("2.0/4.0", rightNum(UserRecord.getRightNum(7, 3, SIM_AND_CHAPTER)));
	}

	@Test
	public void sqlServerRecords() throws Exception {
		// In SQL Server mode these aggregates give 0, 0.0 and null.
		UserRecord.supportMongo = "0";
		assertRecords();
		assertEquals(0, UserRecord.getSimPaperScoreCount2(map("userID", 7)));
		assertEquals(0.0, UserRecord.getAvgScore(7, 3, 2), 0);
		assertNull(UserRecord.getRightNum(7, 3, 2));
	}

	@Test
	public void sqliteRecords() throws Exception {
		UserRecord.supportMongo = "1";
		assertRecords();
		assertEquals(0, UserRecord.getSimPaperScoreCount2(map("userID", 7)));
		assertEquals(4.5, UserRecord.getAvgScore(7, 3, 2), 0.001);
		assertEquals(3.0, UserRecord.getAvgScore(7, 3, SIM_AND_CHAPTER), 0.001);
		assertEquals("3.0/4.0", rightNum(UserRecord.getRightNum(7, 3, 2)));
		assertEquals("2.0/4.0", rightNum(UserRecord.getRightNum(7, 3, SIM_AND_CHAPTER)));
		// SQLite 方式保存的记录：创建时间是文本
		Map record = UserRecord.getUserRecord(sqlite);
		// The first save of user 9, hence no. 1.
		assertEquals(1, record.get("simPaperNum"));
		assertEquals(19, ((String) record.get("startTimeStr")).length());
	}

	// Field names first and secord as the tuple has them.
	private static String rightNum(com.cdeledu.qz.util.tuple.TwoTuple<Double, Double> t) {
		return t.first + "/" + t.secord;
	}
}
