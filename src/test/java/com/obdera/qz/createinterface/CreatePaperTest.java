package com.obdera.qz.createinterface;

import static com.obdera.qz.support.TestEnv.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;
import com.obdera.qz.cachekey.util.CacheUtil;
import com.obdera.qz.cachekey.util.SqliteUtil;
import com.obdera.qz.chapterexam.impl.CreateChapterPaper;
import com.obdera.qz.chapterexam.impl.CreateChapterPaperSqlite;
import com.obdera.qz.collection.impl.CreateCollectionPaper;
import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.create.domain.SerialType;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.obdera.qz.domain.createpaper.QzQuestionAnalysis;
import com.obdera.qz.examcenter.impl.CreateCenterPaper;
import com.obdera.qz.service.MongoService;
import com.obdera.qz.sim.impl.CreateSimPaper;
import com.obdera.qz.sim.impl.CreateSimPaperSqlite;
import com.obdera.qz.support.TestEnv;

/**
 * Papers built the way a caller builds them: supportMongo, adapter, userID and SerialType, then
 * createCommonInfo, checkCommonInfo and create. Question bank: chapter 10 and paper 7 (view 70) with two
 * sections, 单选题 [1, 2] and 综合题 [3, material 4 with children 41, 42]; variants 901 [1, 4] and 902 [2, 3]
 * of view 70, 903 [2, 4] of chapter 10.
 */
public class CreatePaperTest {

	/**
	 * The whole paper in show order: section 1's parents 1 and 2, section 2's 3 and material 4,
	 * then 4's children 41 and 42 after all the parents.
	 */
	private static final List<Integer> WHOLE = Arrays.asList(1, 2, 3, 4, 41, 42);

	@BeforeClass
	public static void bank() throws Exception {
		// Question 5 has status 0 and is left out of every paper. The QZ_PAPER_QUESTION rows are
		// inserted as 4, 1, 3, 2 but papers come back 1, 2, 3, 4, so relOrder and sequence decide
		// the order. Paper view 71 has no QZ_PAPER_CACHE row and so no variants. Record 301 has
		// only an analysis row, member key 400 points at 902, and question 3 is user 5's favourite
		// in chapter 11.
		TestEnv.sql("INSERT INTO QZ_QUES_VIEW_TYPE VALUES (1, '单选题', 1, 1), (2, '综合题', 5, 2)",
				"INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, quesViewType, score, sequence, status, chapterID)"
						+ " VALUES (1, 0, 1, 1, 1, 1, 1, 10), (2, 0, 1, 1, 1, 2, 1, 10), (3, 0, 1, 2, 1, 1, 1, 10),"
						+ " (4, 0, 5, 2, 0, 2, 1, 10), (41, 4, 1, NULL, 2, 1, 1, 10), (42, 4, 1, NULL, 2, 2, 1, 10),"
						+ " (5, 0, 1, 1, 1, 3, 0, 10)",
				"INSERT INTO QZ_PAPER_VIEW (paperViewID, paperID, siteCourseID) VALUES (70, 7, 700), (71, 7, 700)",
				"INSERT INTO QZ_PAPER_PART VALUES (7, 1, 1, '每题1分', 2, 2), (7, 2, 2, '综合', 2, 5)",
				"INSERT INTO QZ_PAPER_QUESTION (paperID, questionID, relOrder, sequence)"
						+ " VALUES (7, 4, 2, 2), (7, 1, 1, 1), (7, 3, 2, 1), (7, 2, 1, 2)",
				"INSERT INTO QZ_PAPER_CACHE (cacheKey, paperID, bizID, bizType)"
						+ " VALUES (901, 7, 70, 2), (902, 7, 70, 2), (903, NULL, 10, 3)",
				"INSERT INTO QZ_PAPER_CACHE_QUES (cacheKey, questionID, relOrder, sequence) VALUES (901, 1, 1, 1),"
						+ " (901, 4, 2, 1), (902, 2, 1, 1), (902, 3, 2, 1), (903, 2, 1, 1), (903, 4, 2, 1)",
				"INSERT INTO QZ_SIM_PAPERNAME (simPaperID, userID, cacheKey) VALUES (300, 5, 903), (302, 5, 901)",
				"INSERT INTO QZ_SIM_QUESTYPE_ANALY (simPaperID, relOrder, quesNum, rightNum) VALUES (301, 1, 1, 1)",
				"INSERT INTO QZ_MEMBER_CACHE_KEY VALUES (400, 902)",
				"INSERT INTO QZ_MEMBER_FAV_QUES (userID, siteCourseID, questionID, chapterID, userAnswer)"
						+ " VALUES (5, 700, 2, 10, 'B'), (5, 700, 4, 10, NULL), (5, 700, 3, 11, NULL)");
	}

	/** as a caller: userID 5 and QuesTypeFromBegin unless cond has them; null when the check refuses */
	private static PaperShow create(CreatePaper cp, String supportMongo, Map<String, Object> cond, Object... request) {
		cp.setSupportMongo(supportMongo);
		cp.setAdapter(request(request));
		// Defaults are only added for keys cond lacks. cond("userID", null) holds the key, so the
		// null stays and the check can refuse it.
		if (!cond.containsKey("userID")) {
			cond.put("userID", 5);
		}
		// Likewise a null getShowSerialNum given by the test stays null, which yields the
		// unnumbered paper.
		if (!cond.containsKey("getShowSerialNum")) {
			cond.put("getShowSerialNum", SerialType.QuesTypeFromBegin);
		}
		cp.createCommonInfo(cond);
		// create only runs when the check passes; null means the check refused.
		return cp.checkCommonInfo(cond) ? cp.create(cond) : null;
	}

	private static PaperShow create(CreatePaper cp, String supportMongo, Object... request) {
		return create(cp, supportMongo, new HashMap<String, Object>(), request);
	}

	/**
	 * Takes name, value pairs. An odd count throws ArrayIndexOutOfBoundsException on the last
	 * name.
	 */
	private static Map<String, Object> cond(Object... kv) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * Question IDs in the answer map's iteration order, which the assertions take as the paper's
	 * order.
	 */
	private static List<Integer> ids(PaperShow ps) {
		return new ArrayList<Integer>(ps.getUserAnsMap().keySet());
	}

	private static List<Integer> nums(PaperShow ps) {
		List<Integer> l = new ArrayList<Integer>();
		for (QzUserAnswerInfo q : ps.getUserAnsMap().values()) {
			l.add(q.getShowSerialNum());
		}
		return l;
	}

	/**
	 * Keyed by section relOrder, valued "number name". The LinkedHashMap keeps the map's order in
	 * the compared string.
	 */
	private static Map<Integer, String> types(PaperShow ps) {
		Map<Integer, String> m = new LinkedHashMap<Integer, String>();
		for (PaperQuesTypeShow t : ps.getQuesTypeShowMap().values()) {
			m.put(t.getRelOrder(), t.getShowSerialNum() + " " + t.getViewTypeName());
		}
		return m;
	}

	/**
	 * The variant used: null for a new chapter paper, -1 when the paper has no variant.
	 */
	private static Object key(PaperShow ps) {
		return ps.getCommonInfo().get("cacheKey");
	}

	@Test
	public void newChapterPaperTakesTheChapterThroughConditionPaper() {
		PaperShow ps = create(new CreateChapterPaper(), "0", "method", 1, "chapterID", 10, "siteCourseID", 700);
		// parents by section, then the children that the Child statement adds; question 5 is not valid
		assertEquals(WHOLE, ids(ps));
		assertEquals("41,42", ps.getQuesShowList().get(3).getChildQuesIDs());
		assertEquals(Arrays.asList(1, 2, 1, 2, 1, 2), nums(ps));
		assertTrue(ps.getUserAnsMap().get(41) instanceof QzQuestionAnalysis);
		assertEquals("{1=一 单选题, 2=二 综合题}", types(ps).toString());
		assertNull(key(ps));

		// viewType 2 keeps only the 综合题 section. As the first shown it is numbered 一, but its
		// relOrder stays 2.
		ps = create(new CreateChapterPaperSqlite(), "1", "method", 1, "chapterID", 10, "viewType", 2);
		assertEquals(Arrays.asList(3, 4, 41, 42), ids(ps));
		assertEquals("{2=一 综合题}", types(ps).toString());
	}

	@Test
	public void newSimPaperTakesAnUnusedVariantAfterTheBookkeeping() throws Exception {
		takesEachVariant(CreateSimPaper.class, "0", 5, "ns.qz.cache.user.getUserPaperCacheKey");
		takesEachVariant(CreateSimPaperSqlite.class, "1", 6, "ns.qz.sqlite.user.getUserPaperCacheKey");

		// a paper without variants: cacheKey -1 and the paper's own questions
		PaperShow ps = create(new CreateSimPaper(), "0", "method", 1, "paperViewID", 71);
		assertEquals(-1, key(ps));
		assertEquals(WHOLE, ids(ps));
		assertEquals("{1=一 单选题, 2=二 综合题}", types(ps).toString());
		assertEquals("每题1分", ps.getQuesTypeShowMap().get(1).getQuesTypeDesc());
	}

	private static void takesEachVariant(Class<? extends CreatePaper> kind, String supportMongo, int userID,
			String usedKeys) throws Exception {
		// Variant 901 holds material 4, so 4's children follow its parents.
		Map<Integer, List<Integer>> variants = new HashMap<Integer, List<Integer>>();
		variants.put(901, Arrays.asList(1, 4, 41, 42));
		variants.put(902, Arrays.asList(2, 3));
		List<Integer> taken = new ArrayList<Integer>();
		Map<String, Object> cond = null;
		// Papers one and two take the two variants. Paper three comes after both are recorded.
		for (int i = 0; i < 3; i++) {
			cond = cond("userID", userID);
			PaperShow ps = create(kind.newInstance(), supportMongo, cond, "method", 1, "paperViewID", 70);
			Integer key = (Integer) key(ps);
			// A key other than 901 or 902 gives a null expectation and fails here.
			assertEquals(variants.get(key), ids(ps));
			if (i < 2) {
				// a caller saving the paper records its variant: the next paper takes the other one
				assertFalse(taken.contains(key));
				taken.add(key);
				// "0" records through CacheUtil and "1" through SqliteUtil, matching the kind that
				// built the paper.
				if (supportMongo.equals("0")) {
					CacheUtil.updateUserPaperCacheKey(cond, key);
				} else {
					SqliteUtil.updateUserPaperCacheKey(cond, key);
				}
			}
			if (i == 1) {
				// the user's used variants, in the order taken
				assertEquals(taken.get(0) + "," + taken.get(1),
						SqlMapTemplate.selectObject("cacheKeyWrite", usedKeys, cond));
			}
		}
		// all used: the user's record is cleared and any variant taken again
		assertNull(SqlMapTemplate.selectObject("cacheKeyWrite", usedKeys, cond));
	}

	@Test
	public void redoAndAnalysisTakeTheRecordsKeyFromMongoThenSql() {
		// Records 301 and 401 are in MongoDB; 302 and 400 only in SQL. Each pair below shows
		// MongoDB first, then the SQL fallback.
		Map<Object, Object> doc = new HashMap<Object, Object>();
		doc.put("simPaperID", 301);
		doc.put("cacheKey", 902);
		new MongoService().insertDocByMap("QZ_SIM_PAPERNAME", doc);
		doc = new HashMap<Object, Object>();
		doc.put("paperScoreID", 401);
		doc.put("cacheKey", 901);
		new MongoService().insertDocByMap("QZ_MEMBER_PAPER_SCORE", doc);

		PaperShow ps = create(new CreateSimPaper(), null, "method", 3, "simPaperID", 301, "paperViewID", 70);
		assertEquals(902, key(ps));
		assertEquals(true, ps.getCommonInfo().get("canGetDataFromMongo"));
		assertEquals(Arrays.asList(2, 3), ids(ps));
		// From the QZ_SIM_QUESTYPE_ANALY row of record 301: relOrder 1, rightNum 1.
		PaperQuesTypeShowAnalysis analy = (PaperQuesTypeShowAnalysis) ps.getQuesTypeShowMap().get(1);
		assertEquals(Integer.valueOf(1), analy.getRightNum());
		// not in MongoDB: the SQL record
		ps = create(new CreateSimPaper(), null, "method", 3, "simPaperID", 302, "paperViewID", 70);
		assertEquals(901, key(ps));
		assertEquals(false, ps.getCommonInfo().get("canGetDataFromMongo"));
		assertEquals(Arrays.asList(1, 4, 41, 42), ids(ps));

		// exam-centre random paper: the centre record, MongoDB then SQL
		ps = create(new CreateSimPaper(), null, cond("centerRandomPaper", (short) 1), "method", 3, "paperScoreID",
				401, "paperViewID", 70);
		assertEquals(901, key(ps));
		ps = create(new CreateSimPaper(), null, cond("centerRandomPaper", (short) 1), "method", 3, "paperScoreID",
				400, "paperViewID", 70);
		assertEquals(902, key(ps));
	}

	@Test
	public void chapterRedoAndAnalysisTakeTheRecordsKeyFromSql() {
		// redo: method 2 goes through CommonPaper with the variant's questions
		PaperShow ps = create(new CreateChapterPaper(), "0", "method", 2, "simPaperID", 300, "chapterID", 10);
		assertEquals(903, key(ps));
		assertEquals(Byte.valueOf((byte) 0), ps.getCommonInfo().get("createType"));
		assertEquals(Arrays.asList(2, 4, 41, 42), ids(ps));
		// Variant 903 as numbered per section: 2 is first of section 1 (1), 4 is first of section
		// 2 (1), and children 41 and 42 restart at 1, 2.
		assertEquals(Arrays.asList(1, 1, 1, 2), nums(ps));
		assertEquals("{1=一 单选题, 2=二 综合题}", types(ps).toString());

		ps = create(new CreateChapterPaperSqlite(), "1", "method", 3, "simPaperID", 300, "chapterID", 10);
		assertEquals(903, key(ps));
		assertEquals(Arrays.asList(2, 4, 41, 42), ids(ps));
		assertTrue(ps.getQuesTypeShowMap().get(2) instanceof PaperQuesTypeShowAnalysis);

		// analysis of a record without a key, or without a record id: refused
		assertNull(create(new CreateChapterPaper(), "0", "method", 3, "simPaperID", 999, "chapterID", 10));
		assertNull(create(new CreateChapterPaperSqlite(), "1", "method", 3, "chapterID", 10));
	}

	@Test
	public void favouritesOfTheChapterWithTheSavedAnswers() {
		// User 5's favourites in course 700 and chapter 10 are 2 and 4. A new paper (method 1)
		// leaves the saved answer out; method 3 brings back 'B'.
		PaperShow ps = create(new CreateCollectionPaper(), null, "method", 1, "siteCourseID", 700, "chapterID", 10);
		// the material question brings its children; question 3 is a favourite of another chapter
		assertEquals(Arrays.asList(2, 4, 41, 42), ids(ps));
		assertEquals(Arrays.asList(1, 1, 1, 2), nums(ps));
		assertEquals("{1=一 单选题, 2=二 综合题}", types(ps).toString());
		assertNull(ps.getUserAnsMap().get(2).getUserAnswer());

		ps = create(new CreateCollectionPaper(), null, "method", 3, "siteCourseID", 700, "chapterID", 10);
		assertEquals(Arrays.asList(2, 4, 41, 42), ids(ps));
		assertEquals("B", ps.getUserAnsMap().get(2).getUserAnswer());

		assertNull(create(new CreateCollectionPaper(), null, cond("userID", null), "method", 1, "siteCourseID", 700,
				"chapterID", 10));
	}

	@Test
	public void examCentrePaperNumberedByEachStrategy() {
		// Worked numbers for WHOLE = 1, 2, 3, 4, 41, 42. By section the parents go 1, 2, 1, 2.
		// Throughout they go 1 to 4. With Throughout the children go on from the material
		// question's own number 4, giving 4 and 5.
		Object[][] expected = { { SerialType.QuesTypeFromBegin, Arrays.asList(1, 2, 1, 2, 1, 2) },
				{ SerialType.SubtopicsFromBegin, Arrays.asList(1, 2, 3, 4, 1, 2) },
				{ SerialType.Throughout, Arrays.asList(1, 2, 3, 4, 4, 5) },
				// material question 4 has quesTag 1: its children go on with the section's numbers
				{ SerialType.QuesTypeFromBeginAndQuesTag, Arrays.asList(1, 2, 1, 2, 2, 3) },
				// no SerialType: the paper comes back unnumbered
				{ null, Arrays.asList(null, null, null, null, null, null) } };
		for (Object[] e : expected) {
			PaperShow ps = create(new CreateCenterPaper(), null, cond("getShowSerialNum", e[0]), "method", 1,
					"paperViewID", 70);
			assertEquals(WHOLE, ids(ps));
			assertEquals(String.valueOf(e[0]), e[1], nums(ps));
		}
		// Method 3 of the centre paper keyed by score record 400 keeps both section headings.
		assertEquals("{1=一 单选题, 2=二 综合题}", types(
				create(new CreateCenterPaper(), null, "method", 3, "paperViewID", 70, "paperScoreID", 400)).toString());
	}

	@Test
	public void examCentrePaperWithoutMethodIsANewPaper() {
		// With no method the centre paper is built as a new one.
		assertEquals(WHOLE, ids(create(new CreateCenterPaper(), null, "paperViewID", 70)));
	}
}
