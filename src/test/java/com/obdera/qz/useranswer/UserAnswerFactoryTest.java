package com.obdera.qz.useranswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.dbflag.util.Method;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.obdera.qz.domain.createpaper.QzQuestionAnalysis;
import com.obdera.qz.save.examcenter.impl.SaveCenterPaper;
import com.obdera.qz.save.simexam.impl.SaveSimExam;
import com.obdera.qz.service.MongoService;
import com.obdera.qz.support.TestEnv;
import com.obdera.qz.useranswer.factory.UserAnswerFactory;

/**
 * Answers read back into a paper (UserAnswerFactory kinds 1, 3, 4, 5) from records the savers wrote. The paper:
 * part 1: 1 single choice (2 points), 2 multiple choice (4, 1 per option); part 2: 3 a case with its subjective
 * question 4 (10).
 */
public class UserAnswerFactoryTest {

	@BeforeClass
	public static void start() throws Exception {
		TestEnv.init();
	}

	/**
	 * Types 1 and 2 go in part 1 and others in part 2. Only multiple choice has a split score.
	 */
	private static QzQuestionAnalysis q(int id, int type, int parentID, String right, String user, float score) {
		QzQuestionAnalysis q = new QzQuestionAnalysis();
		q.setQuestionID(id);
		q.setQuesType(type);
		q.setParentID(parentID);
		q.setRelOrder(type == 1 || type == 2 ? 1 : 2);
		q.setQuesViewType(type);
		q.setRightAnswer(right);
		q.setUserAnswer(user);
		q.setScore(score);
		q.setSplitScore(type == 2 ? 1f : null);
		return q;
	}

	/** the paper with the user's answers (user true) or as shown before they are read back */
	private static Map<Integer, QzUserAnswerInfo> questions(boolean user) {
		Map<Integer, QzUserAnswerInfo> m = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		m.put(1, q(1, 1, 0, "A", user ? "A" : null, 2));
		m.put(2, q(2, 2, 0, "AB", user ? "A" : null, 4));
		// 3 is a case (type 5) and 4 (type 4, 10 points) is its subjective question, linked by
		// parentID 3.
		m.put(3, q(3, 5, 0, null, null, 10));
		m.put(4, q(4, 4, 3, null, user ? "<p>x</p>" : null, 10));
		return m;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> info(String json) {
		return new Gson().fromJson(json, Map.class);
	}

	private static Map<Object, Object> map(Object... kv) {
		Map<Object, Object> m = new HashMap<Object, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * The paper carries only the id, under the key each reader kind looks up.
	 */
	private static PaperShow paper(String idKey, int id) {
		PaperShow ps = new PaperShow();
		ps.setUserAnsMap(questions(false));
		Map<String, Object> info = new HashMap<String, Object>();
		info.put(idKey, id);
		ps.setCommonInfo(info);
		return ps;
	}

	private static QzQuestionAnalysis ans(PaperShow ps, int id) {
		return (QzQuestionAnalysis) ps.getUserAnsMap().get(id);
	}

	/** 1 right, 2 half right, 4 waits for marking and marks its case 3 as answered */
	private static void assertAnswers(PaperShow ps) {
		assertEquals("A", ans(ps, 1).getUserAnswer());
		assertEquals(Integer.valueOf(1), ans(ps, 1).getAnsResult());
		assertEquals(2f, ans(ps, 1).getUserScore(), 0);
		assertEquals(Integer.valueOf(-1), ans(ps, 2).getAnsResult());
		assertEquals(1f, ans(ps, 2).getUserScore(), 0);
		assertEquals(Integer.valueOf(2), ans(ps, 4).getAnsResult());
		assertEquals(Integer.valueOf(1), ans(ps, 4).getIsAnswer());
		assertEquals(Integer.valueOf(1), ans(ps, 3).getIsAnswer());
	}

	private static int saveCentre(String mode) {
		SaveCenterPaper saver = new SaveCenterPaper();
		saver.setCommonInfo(info("{userID:'7', siteCourseID:'3', paperViewID:'100', centerID:'5', paperParam:'0001',"
				+ " spendTime:95}"));
		saver.setUserAnsMap(questions(true));
		saver.setSupportMongo(mode);
		return saver.save();
	}

	@Test
	public void examCentreAnswersFromMongoElseSql() {
		// Found in MongoDB, so no dbFlag is set.
		PaperShow ps = paper("paperScoreID", saveCentre(null));
		UserAnswerFactory.chooseUserAnswer((byte) 1).addUserAnswer(ps, null);
		assertEquals(Boolean.TRUE, ps.getCommonInfo().get("canGetDataFromMongo"));
		assertNull(ps.getCommonInfo().get("dbFlag"));
		assertAnswers(ps);

		// 只存在数据库中的记录：回退到数据库
		ps = paper("paperScoreID", saveCentre("0"));
		// Saved in mode "0", so this read falls back to the database with dbFlag 1.
		UserAnswerFactory.chooseUserAnswer((byte) 1).addUserAnswer(ps, null);
		assertEquals(Boolean.FALSE, ps.getCommonInfo().get("canGetDataFromMongo"));
		assertEquals(1, ps.getCommonInfo().get("dbFlag"));
		assertAnswers(ps);
	}

	@Test
	public void examCentreAnswersFromSqlServerByTheRecordsAge() throws Exception {
		int id = saveCentre("0");
		PaperShow ps = paper("paperScoreID", id);
		UserAnswerFactory.chooseUserAnswer((byte) 1).addUserAnswer(ps, "0");
		assertEquals(1, ps.getCommonInfo().get("dbFlag")); // 新记录：主库
		assertAnswers(ps);
		assertEquals(Integer.valueOf(0), ans(ps, 1).getIsDel());

		// 两天前的记录：备份库
		TestEnv.sql("UPDATE QZ_MEMBER_PAPER_SCORE SET createTime = createTime - 3 * 86400000 WHERE paperScoreID = " + id);
		ps = paper("paperScoreID", id);
		UserAnswerFactory.chooseUserAnswer((byte) 1).addUserAnswer(ps, "0");
		assertEquals(0, ps.getCommonInfo().get("dbFlag"));
		assertAnswers(ps);
	}

	/** the paper's parts as shown (plain) or as the saver takes them (with their total scores) */
	private static Map<Integer, PaperQuesTypeShow> parts(boolean toSave) {
		Map<Integer, PaperQuesTypeShow> m = new HashMap<Integer, PaperQuesTypeShow>();
		for (int r = 1; r <= 2; r++) {
			PaperQuesTypeShow p = toSave ? new PaperQuesTypeShowAnalysis() : new PaperQuesTypeShow();
			p.setRelOrder(r);
			p.setViewTypeName("part" + r);
			if (toSave) {
				((PaperQuesTypeShowAnalysis) p).setTotalScore(r == 1 ? 6f : 10f);
			}
			m.put(r, p);
		}
		return m;
	}

	/**
	 * The reader gets plain parts, so the analysis must come from the record.
	 */
	private static PaperShow savedSim(String mode) {
		SaveSimExam saver = new SaveSimExam();
		saver.setCommonInfo(info("{userID:'7', siteCourseID:'3', paperViewID:'200', paperType:'2', spendTime:600}"));
		saver.setUserAnsMap(questions(true));
		saver.setQuesTypeShowMap(parts(true));
		saver.setSupportMongo(mode);
		PaperShow ps = paper("simPaperID", saver.save());
		ps.setQuesTypeShowMap(parts(false));
		return ps;
	}

	/** part 1: 1 of 2 right, 3 of 6 points; part 2: not marked yet */
	private static void assertAnalysis(PaperShow ps) {
		PaperQuesTypeShowAnalysis p1 = (PaperQuesTypeShowAnalysis) ps.getQuesTypeShowMap().get(1);
		assertEquals(Integer.valueOf(1), p1.getRightNum());
		assertEquals(3f, p1.getUserScore(), 0);
		assertEquals(3f, p1.getSubScore(), 0);
		assertEquals(6f, p1.getTotalScore(), 0);
		assertEquals("part1", p1.getViewTypeName());
		PaperQuesTypeShowAnalysis p2 = (PaperQuesTypeShowAnalysis) ps.getQuesTypeShowMap().get(2);
		assertEquals(Integer.valueOf(0), p2.getRightNum());
		assertEquals(10f, p2.getSubScore(), 0);
	}

	@Test
	public void simulatedAnswersAndAnalysisFromMongo() {
		PaperShow ps = savedSim(null);
		UserAnswerFactory.chooseUserAnswer((byte) 3).addUserAnswer(ps, null);
		assertEquals(Boolean.TRUE, ps.getCommonInfo().get("canGetDataFromMongo"));
		assertAnswers(ps);
		assertAnalysis(ps);
	}

	@Test
	public void simulatedAnswersFromSqlServerByTheRecordsAge() throws Exception {
		PaperShow ps = savedSim("0");
		int id = (Integer) ps.getCommonInfo().get("simPaperID");
		UserAnswerFactory.chooseUserAnswer((byte) 3).addUserAnswer(ps, "0");
		assertEquals(1, ps.getCommonInfo().get("dbFlag"));
		assertAnswers(ps);
		assertFalse(ps.getQuesTypeShowMap().get(1) instanceof PaperQuesTypeShowAnalysis); // 这一方式不取题型分析

		TestEnv.sql("UPDATE QZ_SIM_PAPERNAME SET createTime = createTime - 3 * 86400000 WHERE simPaperID = " + id);
		// A fresh paper, since the first read already filled the old one.
		ps = paper("simPaperID", id);
		UserAnswerFactory.chooseUserAnswer((byte) 3).addUserAnswer(ps, "0");
		assertEquals(0, ps.getCommonInfo().get("dbFlag"));
		assertAnswers(ps);
	}

	@Test
	public void simulatedAnswersAndAnalysisFromSqlite() {
		PaperShow ps = savedSim("1");
		UserAnswerFactory.chooseUserAnswer((byte) 3).addUserAnswer(ps, "1");
		assertAnswers(ps);
		assertAnalysis(ps);
	}

	@Test
	public void dbFlagIsOneUpToTwoDaysBeforeTodaysMidnight() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date midnight = f.parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00");
		assertEquals(Integer.valueOf(1), Method.getDBFlag(new Date()));
		assertEquals(Integer.valueOf(1), Method.getDBFlag(new Date(midnight.getTime() - 2 * 86400000L)));
		assertEquals(Integer.valueOf(0), Method.getDBFlag(new Date(midnight.getTime() - 2 * 86400000L - 1000)));
	}

	@Test
	public void dailyTestAnswersInEveryMode() throws Exception {
		// Only the rows of user 7 and practice 30 belong to the paper. Practice 31 and user 8 must
		// be left out. Question 3 has no row and counts as answered through 4.
		TestEnv.sql("INSERT INTO QZ_PRACTICE_DAY_ANSWER (userID, practiceID, questionID, userAnswer, userScore, ansResult,"
				+ " isMark) VALUES (7, 30, 1, 'A', 2, 1, 1), (7, 30, 2, 'A', 1, -1, NULL), (7, 30, 4, '<p>x</p>', 0, 2, NULL),"
				+ " (7, 31, 1, 'B', 0, -1, NULL), (8, 30, 1, 'C', 0, -1, NULL)");
		// Kind 4 reads the same SQL rows in all three modes.
		for (String mode : Arrays.asList(null, "0", "1")) {
			PaperShow ps = paper("userID", 7);
			ps.getCommonInfo().put("practiceID", 30);
			UserAnswerFactory.chooseUserAnswer((byte) 4).addUserAnswer(ps, mode);
			assertAnswers(ps);
			assertEquals(Integer.valueOf(1), ans(ps, 1).getIsMark());
		}
	}

	@Test
	public void pointVideoAnswersFromMongoOnlyOrSql() throws Exception {
		// Only score 40 belongs to the paper. Row 41 must be left out.
		TestEnv.sql("INSERT INTO QZ_POINTVDIEO_ANSWER (pointvdieoScoreID, questionID, userAnswer, userScore, ansResult)"
				+ " VALUES (40, 1, 'A', 2, 1), (40, 2, 'A', 1, -1), (40, 4, '<p>x</p>', 0, 2), (41, 1, 'B', 0, -1)");
		PaperShow ps = paper("pointvdieoScoreID", 40);
		UserAnswerFactory.chooseUserAnswer((byte) 5).addUserAnswer(ps, "0");
		assertAnswers(ps);

		// MongoDB 中没有该记录时不回退到数据库
		ps = paper("pointvdieoScoreID", 40);
		UserAnswerFactory.chooseUserAnswer((byte) 5).addUserAnswer(ps, null);
		assertEquals(Boolean.FALSE, ps.getCommonInfo().get("canGetDataFromMongo"));
		assertNull(ans(ps, 1).getUserAnswer());

		// With this document in MongoDB, the same read now succeeds without the database.
		new MongoService().insertDocByMap("QZ_MEMBER_PINTVDIEO_SCORE", map("pointvdieoScoreID", 40, "answers", Arrays.asList(
				map("questionID", 1, "userAnswer", "A", "userScore", 2.0, "ansResult", 1),
				map("questionID", 2, "userAnswer", "A", "userScore", 1.0, "ansResult", -1),
				map("questionID", 4, "userAnswer", "<p>x</p>", "userScore", 0.0, "ansResult", 2))));
		ps = paper("pointvdieoScoreID", 40);
		UserAnswerFactory.chooseUserAnswer((byte) 5).addUserAnswer(ps, null);
		assertTrue((Boolean) ps.getCommonInfo().get("canGetDataFromMongo"));
		assertAnswers(ps);
	}
}
