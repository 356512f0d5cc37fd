package com.obdera.qz.save;

import static com.obdera.qz.save.SaveFixture.*;
import static com.obdera.qz.support.TestEnv.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.save.simexam.impl.SaveSimExam;
import com.obdera.qz.save.simexam.util.UpdateSqliteUtil;
import com.obdera.qz.save.simexam.util.UpdateUtil;
import com.obdera.qz.support.TestEnv;

public class SaveSimExamTest {

	private static final String SIM = "{userID:'7', siteCourseID:'3', paperViewID:'200', paperType:'2', spendTime:600}";
	private static final String CHAPTER = "{userID:'7', siteCourseID:'3', paperType:'3', chapterID:'40', courseID:'30',"
			+ " centerExamFlag:',sim,chap,', contestTimeLimit:'20', spendTime:60";

	@BeforeClass
	public static void init() throws Exception {
		TestEnv.init();
	}

	private static PaperQuesTypeShowAnalysis part(int relOrder, float totalScore) {
		PaperQuesTypeShowAnalysis p = new PaperQuesTypeShowAnalysis();
		p.setRelOrder(relOrder);
		p.setTotalScore(totalScore);
		p.setShowSerialNum("一");
		p.setViewTypeName("题型" + relOrder);
		return p;
	}

	/** 第 1 部分单选 2 题（对 1 错 1），第 2 部分简答 1 题：得分 2，总分 14 */
	private static int save(String mode, String commonInfo, boolean saveDaTi, QzQuestion... more) {
		Map<Integer, PaperQuesTypeShow> parts = new HashMap<Integer, PaperQuesTypeShow>();
		parts.put(1, part(1, 4));
		parts.put(2, part(2, 10));
		QzQuestion[] qs = { q(1, 1, 1, "A", "A", 2), q(2, 1, 1, "B", "C", 2), q(3, 4, 2, null, "essay", 10) };
		if (more.length > 0) {
			parts.put(3, part(3, 2));
			qs = new QzQuestion[] { qs[0], qs[1], qs[2], more[0], more[1] };
		}
		SaveSimExam saver = new SaveSimExam();
		saver.setCommonInfo(info(commonInfo));
		saver.setUserAnsMap(answers(qs));
		saver.setQuesTypeShowMap(parts);
		saver.setSaveDaTiTaoXiaoTi(saveDaTi);
		saver.setSupportMongo(mode);
		return saver.save();
	}

	private static void assertSqlRecord(int id) throws Exception {
		Map<String, Object> paper = row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id);
		assertEquals(14.0, paper.get("paperScore"));
		assertEquals(2.0, paper.get("lastScore"));
		assertEquals(2, paper.get("autoNum"));
		assertEquals(1, paper.get("wrongNum"));
		List<Map<String, Object>> answers = rows("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE simPaperID = " + id
				+ " AND questionID < 10 ORDER BY questionID");
		assertEquals(-1, answers.get(1).get("ansResult"));
		assertEquals(1, answers.get(1).get("queSort"));
		assertEquals(2, answers.get(2).get("relOrder"));
		assertEquals(14, answers.get(2).get("quesViewType"));
		List<Map<String, Object>> analy = rows("SELECT * FROM QZ_SIM_QUESTYPE_ANALY WHERE simPaperID = " + id
				+ " ORDER BY relOrder");
		assertEquals(1, analy.get(0).get("rightNum"));
		assertEquals(2.0, analy.get(0).get("userScore"));
		assertEquals(2.0, analy.get(0).get("subScore"));
		assertEquals(10.0, analy.get(1).get("subScore"));
	}

	@Test
	public void simulatedPaperGoesToSqlServerAndMongo() throws Exception {
		int id = save(null, SIM, false);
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
		assertNull(analy.get("showSerialNum"));
		// 同一试卷类型再考一次，编号取 Mongo 中的最大值 + 1
		assertEquals(2, doc("QZ_SIM_PAPERNAME", "simPaperID", save(null, SIM, false)).get("simPaperNum"));
	}

	@Test
	public void chapterPaperOnSqlServerAlone() throws Exception {
		int id = save("0", CHAPTER + "}", false);
		assertSqlRecord(id);
		Map<String, Object> chapter = row("SELECT * FROM QZ_CHAPTER_EXAM_NAME WHERE simPaperID = " + id);
		assertEquals("按章练习", chapter.get("chapterExamName"));
		assertEquals(40, chapter.get("chapterID"));
		assertEquals(30, chapter.get("courseID"));
		assertEquals(20, chapter.get("contestTimeLimit"));
		assertNull(doc("QZ_SIM_PAPERNAME", "simPaperID", id));
	}

	@Test
	public void chapterPaperWithMaterialQuestionOnSqlite() throws Exception {
		QzQuestion material = q(10, 5, 3, null, null, 0);
		QzQuestion child = q(11, 1, 3, "A", "A", 2);
		child.setParentID(10);
		int id = save("1", CHAPTER + ", chapterExamName:'第一章'}", true, material, child);
		Map<String, Object> paper = row("SELECT * FROM QZ_SIM_PAPERNAME WHERE simPaperID = " + id);
		assertTrue(((String) paper.get("createTime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(4.0, paper.get("lastScore"));
		assertEquals("第一章", row("SELECT * FROM QZ_CHAPTER_EXAM_NAME WHERE simPaperID = " + id).get("chapterExamName"));
		Map<String, Object> parent = row("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE questionID = 10");
		assertEquals("|11,A|", parent.get("userAnswer"));
		assertEquals(1, parent.get("ansResult"));
		assertEquals(10, row("SELECT * FROM QZ_SIM_PAPER_ANSWER WHERE questionID = 11").get("parentID"));
		assertEquals(1, row("SELECT * FROM QZ_SIM_QUESTYPE_ANALY WHERE simPaperID = " + id + " AND relOrder = 3")
				.get("rightNum"));
	}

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
		int id = save(null, SIM, false);
		UpdateUtil.updateQuesUserScore(id, 3, 8f);
		UpdateUtil.updateQuesUserScoreMongo(id, 3, 8f);
		UpdateUtil.updateLastUserScore(id, 8f);
		UpdateUtil.updateLastUserScoreMongo(id, 8f);
		UpdateUtil.updateAnaScore(id, 2, 8f);
		UpdateUtil.updateAnaScoreMongo(id, 2, 8f);
		assertReviewed(id);
		Map<String, Object> doc = doc("QZ_SIM_PAPERNAME", "simPaperID", id);
		assertEquals(8.0, ((Map) ((List) doc.get("answers")).get(2)).get("userScore"));
		assertEquals(10.0, doc.get("lastScore"));
		Map analy = (Map) ((List) doc.get("analy")).get(1);
		assertEquals(8.0, analy.get("userScore"));
		assertEquals(2.0, analy.get("subScore"));
	}

	@Test
	public void reviewUpdatesSqlite() throws Exception {
		int id = save("1", SIM, false);
		UpdateSqliteUtil.updateQuesUserScore(id, 3, 8f);
		UpdateSqliteUtil.updateLastUserScore(id, 8f);
		UpdateSqliteUtil.updateAnaScore(id, 2, 8f);
		assertReviewed(id);
	}
}
