package com.obdera.qz.save;

import static com.obdera.qz.save.SaveFixture.*;
import static com.obdera.qz.support.TestEnv.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.save.examcenter.impl.SaveCenterPaper;
import com.obdera.qz.support.TestEnv;

/**
 * Saves against paper view 100 (paper 50), seeded once for the class. The tests use different
 * users or views, so the single-record count for user 7 and view 100 holds.
 */
public class SaveCenterPaperTest {

	@BeforeClass
	public static void paper() throws Exception {
		// 试卷 100：单选 2 分、多选 4 分、简答 10 分，总分 16
		TestEnv.sql("INSERT INTO QZ_QUESTION (questionID, quesTypeID, score) VALUES (1, 1, 2), (2, 2, 4), (3, 4, 10)",
				"INSERT INTO QZ_PAPER_VIEW (paperViewID, paperID) VALUES (100, 50)",
				"INSERT INTO QZ_PAPER_QUESTION (paperID, questionID) VALUES (50, 1), (50, 2), (50, 3)");
	}

	/**
	 * A mode of null writes to SQL Server and also writes a MongoDB document. "0" writes to SQL
	 * Server alone, as the missing document in the last test shows.
	 */
	private static Integer save(String mode, String commonInfo, Map<Integer, QzUserAnswerInfo> answers) {
		SaveCenterPaper saver = new SaveCenterPaper();
		saver.setCommonInfo(info(commonInfo));
		saver.setUserAnsMap(answers);
		saver.setSupportMongo(mode);
		return saver.save();
	}

	/**
	 * A split score of 1 gives a partly right multiple choice 1 point. So answers("A", "A") scores
	 * 2 + 1 = 3, and answers("B", "AB") scores 0 + 4 = 4. The essay has no right answer.
	 */
	private static Map<Integer, QzUserAnswerInfo> answers(String single, String multi) {
		QzQuestion m = q(2, 2, 1, "AB", multi, 4);
		m.setSplitScore(1f);
		return SaveFixture.answers(q(1, 1, 1, "A", single, 2), m, q(3, 4, 1, null, "<p>x</p>", 10));
	}

	@Test
	public void savesANewRecordThenAReSaveReplacesItsAnswers() throws Exception {
		int id = save(null, "{userID:'7', siteCourseID:'3', paperViewID:'100', centerID:'5', paperParam:'0001',"
				+ " spendTime:95, cacheKey:'9'}", answers("A", "A"));
		Map<String, Object> score = row("SELECT * FROM QZ_MEMBER_PAPER_SCORE WHERE paperScoreID = " + id);
		assertEquals(7, score.get("userID"));
		assertEquals(100, score.get("paperViewID"));
		assertEquals(5, score.get("centerID"));
		assertEquals(95, score.get("spendTime"));
		assertEquals(16.0, score.get("paperScore"));
		assertEquals(3.0, score.get("lastScore")); // 2 + 少选 1
		assertEquals(3.0, score.get("autoScore")); // paperParam 第 4 位为 1：自动评分
		assertEquals(9, row("SELECT cacheKey FROM QZ_MEMBER_CACHE_KEY WHERE paperScoreID = " + id).get("cacheKey"));
		List<Map<String, Object>> rows = rows("SELECT * FROM QZ_MEMBER_PAPER_ANSWER WHERE paperScoreID = " + id
				+ " ORDER BY questionID");
		// ansResult is 1 for right, -1 for wrong or partly right, and 2 for the essay.
		assertEquals(1, rows.get(0).get("ansResult"));
		assertEquals(-1, rows.get(1).get("ansResult"));
		assertEquals(1.0, rows.get(1).get("userScore"));
		assertEquals(2, rows.get(2).get("ansResult"));
		Map<String, Object> doc = doc("QZ_MEMBER_PAPER_SCORE", "paperScoreID", id);
		assertEquals(9, doc.get("cacheKey"));
		assertEquals(3, ((List) doc.get("answers")).size());

		// 重新提交同一记录
		assertEquals(Integer.valueOf(id), save(null, "{paperViewID:'100', paperParam:'0000', saveTag:'1', paperScoreID:'"
				+ id + "', spendTime:200}", answers("B", "AB")));
		// saveTag '1' with a paperScoreID reuses that record. The same ID comes back, the three
		// answers are replaced rather than added, and userID, which is not sent again, stays 7.
		score = row("SELECT * FROM QZ_MEMBER_PAPER_SCORE WHERE paperScoreID = " + id);
		assertEquals(4.0, score.get("lastScore"));
		assertEquals(0.0, score.get("autoScore"));
		assertEquals(200, score.get("spendTime"));
		assertEquals(1, rows("SELECT * FROM QZ_MEMBER_PAPER_SCORE WHERE userID = 7 AND paperViewID = 100").size());
		rows = rows("SELECT * FROM QZ_MEMBER_PAPER_ANSWER WHERE paperScoreID = " + id + " ORDER BY questionID");
		assertEquals(3, rows.size());
		assertEquals("B", rows.get(0).get("userAnswer"));
		assertEquals(-1, rows.get(0).get("ansResult"));
		assertEquals(1, rows.get(1).get("ansResult"));
		doc = doc("QZ_MEMBER_PAPER_SCORE", "paperScoreID", id);
		assertEquals(4.0, doc.get("lastScore"));
		assertEquals("B", ((Map) ((List) doc.get("answers")).get(0)).get("userAnswer"));
	}

	@Test
	public void failedReSaveOfTheAnswersIsReported() throws Exception {
		int id = save("0", "{userID:'8', siteCourseID:'3', paperViewID:'100', paperParam:'0001', spendTime:10}",
				answers("A", "A"));
		// The trigger aborts every answer insert. The finally block drops it so later tests can
		// insert answers again.
		TestEnv.sql("CREATE TRIGGER failAnswers BEFORE INSERT ON QZ_MEMBER_PAPER_ANSWER BEGIN SELECT RAISE(ABORT, 'disk full'); END");
		try {
			save("0", "{paperViewID:'100', paperParam:'0001', saveTag:'1', paperScoreID:'" + id + "', spendTime:20}",
					answers("B", "AB"));
			// fail throws an AssertionError, which the RuntimeException catch does not swallow.
			fail("the failed re-save reaches the caller");
		} catch (RuntimeException expected) {
		} finally {
			TestEnv.sql("DROP TRIGGER failAnswers");
		}
	}

	@Test
	public void sqlServerAloneSavesLongPapersInBatchesAndNoDocument() throws Exception {
		TestEnv.sql("INSERT INTO QZ_PAPER_VIEW (paperViewID, paperID) VALUES (101, 51)");
		QzQuestion[] qs = new QzQuestion[62]; // 分批：31、30、1
		for (int i = 0; i < qs.length; i++) {
			qs[i] = q(1000 + i, 1, 1, "A", "A", 1);
		}
		int id = save("0", "{userID:'7', siteCourseID:'3', paperViewID:'101', paperParam:'0001', spendTime:10}",
				SaveFixture.answers(qs));
		assertEquals(62.0, row("SELECT lastScore FROM QZ_MEMBER_PAPER_SCORE WHERE paperScoreID = " + id).get("lastScore"));
		assertEquals(62, rows("SELECT * FROM QZ_MEMBER_PAPER_ANSWER WHERE paperScoreID = " + id).size());
		assertNull(doc("QZ_MEMBER_PAPER_SCORE", "paperScoreID", id));
	}
}
