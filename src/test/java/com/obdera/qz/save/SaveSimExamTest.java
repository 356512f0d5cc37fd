package com.obdera.qz.save;

import static com.obdera.qz.save.SaveFixture.*;
import static com.obdera.qz.support.TestEnv.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.chapterexam.impl.CreateChapterPaper;
import com.obdera.qz.chapterexam.impl.CreateChapterPaperSqlite;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.create.domain.SerialType;
import com.obdera.qz.createinterface.CreatePaper;
import com.obdera.qz.memcache.service.impl.QzServiceImpl;
import com.obdera.qz.save.simexam.impl.SaveSimExam;
import com.obdera.qz.save.simexam.util.SaveRecord;
import com.obdera.qz.save.simexam.util.SaveRecordSqlite;
import com.obdera.qz.save.simexam.util.UpdateSqliteUtil;
import com.obdera.qz.save.simexam.util.UpdateUtil;
import com.obdera.qz.sim.impl.CreateSimPaper;
import com.obdera.qz.sim.impl.CreateSimPaperSqlite;
import com.obdera.qz.support.TestEnv;

public class SaveSimExamTest {

	/**
	 * spendTime is 600 seconds, so the SQL Server record has startTime 600000 ms before
	 * createTime.
	 */
	private static final String SIM = "{userID:'7', siteCourseID:'3', paperViewID:'200', paperType:'2', spendTime:600}";
	/**
	 * Left without its closing brace: callers append "}", or more fields and then "}".
	 */
	private static final String CHAPTER = "{userID:'7', siteCourseID:'3', paperType:'3', chapterID:'40', courseID:'30',"
			+ " centerExamFlag:',sim,chap,', contestTimeLimit:'20', spendTime:60";

	/**
	 * 题库：单选 1、2（各 2 分，答案 A）、简答 3（10 分）在章节 40；材料题 10 及其单选子题 11（2 分）在章节 41。
	 * 模拟试卷 20（试卷视图 200）第 1 部分 [1, 2]、第 2 部分 [3]；视图 201 的变体 904 同题，但 2 为 3 分；
	 * 做题记录 300 的缓存卷 905 另有第 3 部分 [10]。
	 */
	@BeforeClass
	public static void bank() throws Exception {
		TestEnv.sql("INSERT INTO QZ_QUES_VIEW_TYPE VALUES (1, '单选题', 1, 1), (2, '简答题', 4, 2), (3, '综合题', 5, 3)",
				"INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, quesViewType, score, sequence, status, chapterID,"
						+ " answer) VALUES (1, 0, 1, 1, 2, 1, 1, 40, 'A'), (2, 0, 1, 1, 2, 2, 1, 40, 'A'),"
						+ " (3, 0, 4, 2, 10, 1, 1, 40, NULL), (10, 0, 5, 3, 0, 1, 1, 41, NULL), (11, 10, 1, NULL, 2, 1, 1, 41, 'A')",
				"INSERT INTO QZ_PAPER_VIEW (paperViewID, paperID) VALUES (200, 20), (201, 20)",
				"INSERT INTO QZ_PAPER_PART VALUES (20, 1, 1, NULL, 2, 4), (20, 2, 2, NULL, 1, 10)",
				"INSERT INTO QZ_PAPER_QUESTION (paperID, questionID, relOrder, sequence) VALUES (20, 1, 1, 1), (20, 2, 1, 2),"
						+ " (20, 3, 2, 1)",
				"INSERT INTO QZ_PAPER_CACHE (cacheKey, paperID, bizID, bizType) VALUES (904, 20, 201, 2)",
				"INSERT INTO QZ_PAPER_CACHE_QUES (cacheKey, questionID, relOrder, sequence, score) VALUES (904, 1, 1, 1, NULL),"
						+ " (904, 2, 1, 2, 3), (904, 3, 2, 1, NULL), (905, 1, 1, 1, NULL), (905, 2, 1, 2, NULL),"
						+ " (905, 3, 2, 1, NULL), (905, 10, 3, 1, NULL)",
				"INSERT INTO QZ_SIM_PAPERNAME (simPaperID, userID, cacheKey) VALUES (300, 7, 905)");
	}

	/**
	 * 由创建者出卷、QzServiceImpl 填充，以创建者的题型保存；答 1 对、2 错、3 待批阅、子题 11 对：
	 * 试卷 200 得分 2，总分 14
	 */
	private static int save(CreatePaper creator, String mode, String commonInfo, boolean saveDaTi, Object... request) {
		// The creator's mode follows its class: SQLite creators get "1" and the others "0",
		// separately from the saver's mode.
		creator.setSupportMongo(creator instanceof CreateSimPaperSqlite || creator instanceof CreateChapterPaperSqlite
				? "1" : "0");
		creator.setAdapter(TestEnv.request(request));
		Map<String, Object> cond = new HashMap<String, Object>();
		cond.put("userID", 7);
		cond.put("getShowSerialNum", SerialType.QuesTypeFromBegin);
		creator.createCommonInfo(cond);
		PaperShow paper = creator.create(cond);
		Map<Integer, QzUserAnswerInfo> answers = paper.getUserAnsMap();
		new QzServiceImpl().getQzQuestionMap(answers, (byte) 1);
		// Pairs of questionID and answer. An ID is answered only if the created paper holds it, so
		// 11 is set only when material question 10 is present. On paper 200: question 1 is right
		// for 2, question 2 is wrong for 0, and essay 3 is not auto-marked, giving 2 out of 2 + 2
		// + 10 = 14.
		String[] given = { "1", "A", "2", "C", "3", "essay", "11", "A" };
		for (int i = 0; i < given.length; i += 2) {
			if (answers.containsKey(Integer.valueOf(given[i]))) {
				answers.get(Integer.valueOf(given[i])).setUserAnswer(given[i + 1]);
			}
		}
		SaveSimExam saver = new SaveSimExam();
		saver.setCommonInfo(info(commonInfo));
		saver.setUserAnsMap(answers);
		saver.setQuesTypeShowMap(paper.getQuesTypeShowMap());
		saver.setSaveDaTiTaoXiaoTi(saveDaTi);
		saver.setSupportMongo(mode);
		return saver.save();
	}

	private static int save(String mode, String commonInfo) {
		// method 1 builds the paper from paper view 200.
		return save(new CreateSimPaper(), mode, commonInfo, false, "method", 1, "paperViewID", 200);
	}

	private static void assertSqlRecord(int id) throws Exception {
		Map<String, Object> paper = row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id);
		assertEquals(14.0, paper.get("paperScore"));
		assertEquals(2.0, paper.get("lastScore"));
		// autoNum 2 counts the two single choices; the essay is not auto-marked.
		assertEquals(2, paper.get("autoNum"));
		assertEquals(1, paper.get("wrongNum"));
		List<Map<String, Object>> answers = rows("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE simPaperID = " + id
				+ " AND questionID < 10 ORDER BY questionID");
		assertEquals(-1, answers.get(1).get("ansResult"));
		assertEquals(1, answers.get(1).get("queSort"));
		assertEquals(2, answers.get(2).get("relOrder"));
		assertEquals(2, answers.get(2).get("quesViewType"));
		List<Map<String, Object>> analy = rows("SELECT * FROM QZ_SIM_QUESTYPE_ANALY WHERE simPaperID = " + id
				+ " ORDER BY relOrder");
		// 各题型的总分由创建者的题型语句给出，失分 = 总分 - 得分
		assertEquals(4.0, analy.get(0).get("totalScore"));
		assertEquals(10.0, analy.get(1).get("totalScore"));
		assertEquals(1, analy.get(0).get("rightNum"));
		assertEquals(2.0, analy.get(0).get("userScore"));
		// Part 1 loses 4 - 2 = 2, and part 2 loses 10 - 0 = 10.
		assertEquals(2.0, analy.get(0).get("subScore"));
		assertEquals(10.0, analy.get(1).get("subScore"));
	}

	@Test
	public void simulatedPaperGoesToSqlServerAndMongo() throws Exception {
		int id = save(null, SIM);
		assertSqlRecord(id);
		Map<String, Object> paper = row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id);
		assertEquals(1, paper.get("simPaperNum"));
		assertEquals(200, paper.get("paperViewID"));
		assertEquals(600, paper.get("spendTime"));
		assertEquals(600000L, (Long) paper.get("createTime") - (Long) paper.get("startTime"));
		Map<String, Object> doc = doc("QZ_SIM_PAPERNAME", "simPaperID", id);
		assertEquals(3, ((List) doc.get("answers")).size());
		Map analy = (Map) ((List) doc.get("analy")).get(0);
		assertEquals(1, analy.get("rightNum"));
		assertEquals(4.0, analy.get("totalScore"));
		// showSerialNum from the question-type map is not kept in the document.
		assertNull(analy.get("showSerialNum"));
		// 同一试卷类型再考一次，编号取 Mongo 中的最大值 + 1
		assertEquals(2, doc("QZ_SIM_PAPERNAME", "simPaperID", save(null, SIM)).get("simPaperNum"));
	}

	@Test
	public void chapterPaperOnSqlServerAlone() throws Exception {
		// Chapter 40 holds only questions 1, 2 and 3, so the same scores as paper 200 are
		// expected.
		int id = save(new CreateChapterPaper(), "0", CHAPTER + "}", false, "method", 1, "chapterID", 40);
		assertSqlRecord(id);
		Map<String, Object> chapter = row("SELECT * FROM QZ_CHAPTER_EXAM_NAME WHERE simPaperID = " + id);
		// No chapterExamName is sent, so the stored name is this default.
		assertEquals("按章练习", chapter.get("chapterExamName"));
		assertEquals(40, chapter.get("chapterID"));
		assertEquals(30, chapter.get("courseID"));
		assertEquals(20, chapter.get("contestTimeLimit"));
		assertNull(doc("QZ_SIM_PAPERNAME", "simPaperID", id));
	}

	@Test
	public void chapterPaperWithMaterialQuestionOnSqlite() throws Exception {
		// 按记录 300 重做：缓存卷 905，第 3 部分为材料题
		int id = save(new CreateChapterPaperSqlite(), "1", CHAPTER + ", chapterExamName:'第一章'}", true, "method", 2,
				"simPaperID", 300, "chapterID", 40);
		Map<String, Object> paper = row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id);
		// SQLite stores createTime as "yyyy-MM-dd HH:mm:ss" text, while SQL Server stores it as a
		// Long in milliseconds.
		assertTrue(((String) paper.get("createTime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// method 2 rebuilds cached paper 905 from record 300. Its part 3 adds child 11 at 2
		// points, so paperScore is 16 = 14 + 2 and lastScore is 4 = 2 + 2.
		assertEquals(16.0, paper.get("paperScore"));
		assertEquals(4.0, paper.get("lastScore"));
		assertEquals("第一章", row("SELECT * FROM QZ_CHAPTER_EXAM_NAME WHERE simPaperID = " + id).get("chapterExamName"));
		Map<String, Object> parent = row("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE questionID = 10");
		// With saveDaTi true, the parent row holds its children's answers in the form
		// "|id,answer|".
		assertEquals("|11,A|", parent.get("userAnswer"));
		assertEquals(1, parent.get("ansResult"));
		assertEquals(10, row("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE questionID = 11").get("parentID"));
		Map<String, Object> analy = row("SELECT * FROM QZ_SIM_QUESTYPE_ANALY WHERE simPaperID = " + id + " AND relOrder = 3");
		assertEquals(1, analy.get("rightNum"));
		// Part 3's total is the child's 2 points, since material question 10 itself is worth 0.
		assertEquals(2.0, analy.get("totalScore"));
	}

	@Test
	public void failedAnswerSaveReachesTheCaller() throws Exception {
		TestEnv.sql("CREATE TRIGGER failAnswers BEFORE INSERT ON QZ_SIM_PAPER_ANSWER BEGIN SELECT RAISE(ABORT, 'disk full'); END");
		try {
			save("0", SIM);
			// fail throws an AssertionError, which the RuntimeException catch does not swallow.
			fail("the failed save reaches the caller");
		} catch (RuntimeException expected) {
		} finally {
			TestEnv.sql("DROP TRIGGER failAnswers");
		}
	}

	@Test
	public void recordKeepsTheAutoScoreApartFromTheUserScore() throws Exception {
		// 自动批阅 6 分，用户得分（含人工批阅）8 分
		Map<String, Object> info = info(SIM);
		info.put("maxnum", 0);
		// Both record classes put the first argument, 6, into autoScore rather than the user score
		// of 8.
		int id = new SaveRecord().savePaper(6f, 14f, 8f, 2, 1, info);
		assertEquals(6.0, row("SELECT autoScore FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id).get("autoScore"));
		id = new SaveRecordSqlite().savePaper(6f, 14f, 8f, 2, 1, info);
		assertEquals(6.0, row("SELECT autoScore FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id).get("autoScore"));
	}

	/**
	 * After essay 3 is marked at 8, lastScore is 2 + 8 = 10, and part 2 scores 8 and loses 10 - 8
	 * = 2.
	 */
	private static void assertReviewed(int id) throws Exception {
		assertEquals(8.0, row("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE simPaperID = " + id + " AND questionID = 3")
				.get("userScore"));
		assertEquals(10.0, row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id).get("lastScore"));
		Map<String, Object> analy = row("SELECT * FROM QZ_SIM_QUESTYPE_ANALY WHERE simPaperID = " + id
				+ " AND relOrder = 2");
		assertEquals(8.0, analy.get("userScore"));
		assertEquals(2.0, analy.get("subScore"));
	}

	@Test
	public void reviewUpdatesSqlServerAndMongo() throws Exception {
		// 批阅简答题给 8 分：试题得分为新值，试卷和题型得分加上增量
		int id = save(null, SIM);
		// Each update runs once per store. lastScore reaching 2 + 8 = 10 shows that the paper and
		// part values are added, so a repeated call would add them again.
		UpdateUtil.updateQuesUserScore(id, 3, 8f);
		UpdateUtil.updateQuesUserScoreMongo(id, 3, 8f);
		UpdateUtil.updateLastUserScore(id, 8f);
		UpdateUtil.updateLastUserScoreMongo(id, 8f);
		UpdateUtil.updateAnaScore(id, 2, 8f);
		UpdateUtil.updateAnaScoreMongo(id, 2, 8f);
		assertReviewed(id);
		Map<String, Object> doc = doc("QZ_SIM_PAPERNAME", "simPaperID", id);
		// Index 2 in the document's answers is question 3.
		assertEquals(8.0, ((Map) ((List) doc.get("answers")).get(2)).get("userScore"));
		assertEquals(10.0, doc.get("lastScore"));
		Map analy = (Map) ((List) doc.get("analy")).get(1);
		assertEquals(8.0, analy.get("userScore"));
		assertEquals(2.0, analy.get("subScore"));
	}

	@Test
	public void reviewUpdatesSqlite() throws Exception {
		// 视图 201 只有变体 904：第 1 部分 2 + 3 分
		int id = save(new CreateSimPaperSqlite(), "1", SIM.replace("200", "201"), false, "method", 1, "paperViewID", 201);
		// Cache 904 makes question 2 worth 3, so paperScore is 15 = 2 + 3 + 10. Question 2 is
		// still answered wrong, so the reviewed totals match paper 200.
		assertEquals(15.0, row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id).get("paperScore"));
		UpdateSqliteUtil.updateQuesUserScore(id, 3, 8f);
		UpdateSqliteUtil.updateLastUserScore(id, 8f);
		UpdateSqliteUtil.updateAnaScore(id, 2, 8f);
		assertReviewed(id);
	}
}
