package com.obdera.qz.tmpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.factory.CacheKeyFactory;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestionAnalysis;
import com.obdera.qz.service.MongoService;
import com.obdera.qz.support.TestEnv;
import com.obdera.qz.tmpservice.impl.TmpServiceImpl;
import com.obdera.qz.useranswer.factory.UserAnswerFactory;

/**
 * Temporary papers through TmpService in each storage mode (null = MongoDB, "0" = SQL Server statements,
 * other = SQLite statements), and its two users TmpCacheKey and TmpUserAnswer.
 */
public class TmpServiceTest {

	/**
	 * bizType 3 and user 9 for every paper here.
	 */
	private static final Byte TYPE = 3;
	private static final Integer USER = 9;

	@BeforeClass
	public static void start() throws Exception {
		TestEnv.init();
	}

	private static String answer(String a) {
		return "[{\"questionID\":\"101\",\"userAnswer\":\"" + a
				+ "\",\"userScore\":\"2\",\"isAnswer\":\"1\",\"isMark\":\"1\",\"isView\":\"0\"}]";
	}

	/**
	 * bizID and siteCourseID tell the papers apart. The stored cache key is 77.
	 */
	private static Map<String, Object> paper(String mode, int bizID, int siteCourseID) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("bizID", bizID);
		p.put("bizType", TYPE);
		p.put("userID", USER);
		p.put("siteCourseID", siteCourseID);
		p.put("cacheKey", 77);
		p.put("elapsedTime", 0);
		// MongoDB keeps the answers as a list, the SQL tables as the JSON text
		p.put("tmpUserInfo", mode == null ? new Gson().fromJson(answer("A"), List.class) : answer("A"));
		return p;
	}

	/**
	 * Every mode must return tmpUserInfo as a list of maps when read back.
	 */
	private static String userAnswer(Map record) {
		return ((List<Map<String, String>>) record.get("tmpUserInfo")).get(0).get("userAnswer");
	}

	/** save two papers, resume, update, read through TmpCacheKey and TmpUserAnswer, delete; the deleted id */
	private static Integer lifecycle(String mode) {
		TmpService s = new TmpServiceImpl();
		s.setSupportMongo(mode);
		Integer id = s.saveTmpPaper(paper(mode, 11, 5));
		Integer other = s.saveTmpPaper(paper(mode, 12, 6));
		// Two saves must get distinct ids.
		assertNotEquals(id, other);
		// checkTmpRecord returns the id of the paper with that bizID.
		assertEquals(id.intValue(), s.checkTmpRecord(11, TYPE, USER));
		assertEquals("A", userAnswer(s.getTmpRecord(11, TYPE, USER)));

		// The fourth argument is written, so "B" replaces "A". A null cache key leaves 77 in
		// place.
		assertEquals(1, s.update(id, null, 30, answer("B"), answer("A")));
		Map record = s.getTmpRecord(11, TYPE, USER);
		assertEquals("B", userAnswer(record));
		assertEquals(30, record.get("elapsedTime"));
		assertEquals(77, record.get("cacheKey"));
		// answers unchanged: only the time and the cache key are written
		s.update(id, 88, 45, answer("B"), answer("B"));
		assertEquals("B", s.getUserAnswer(id).get(0).get("userAnswer"));
		assertEquals(Integer.valueOf(88), s.getCacheKey(id));

		// Paper 12 (site course 6) is the later save within 5, 6 and 7. Its bizID comes back as
		// paperViewID.
		Map last = s.getTmpLastRecord(TYPE, USER, new HashSet<Integer>(Arrays.asList(5, 6, 7)));
		assertEquals(6, last.get("siteCourseID"));
		assertEquals(12, last.get("paperViewID"));

		// method 4 of chapter / simulated paper creation
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("userID", USER);
		condition.put("bizID", 11);
		condition.put("bizType", TYPE);
		// Kind 4 copies the paper's cache key, 88 after the update, into the condition.
		CacheKey cacheKey = CacheKeyFactory.chooseCacheKey((byte) 4);
		cacheKey.setSupportMongo(mode);
		cacheKey.addCacheKey(condition);
		assertEquals(88, condition.get("cacheKey"));

		PaperShow show = new PaperShow();
		Map<Integer, QzUserAnswerInfo> answers = new HashMap<Integer, QzUserAnswerInfo>();
		// The answer starts empty and kind 2 fills it from the temporary paper.
		answers.put(101, new QzQuestionAnalysis());
		show.setUserAnsMap(answers);
		show.setCommonInfo(condition);
		UserAnswerFactory.chooseUserAnswer((byte) 2).addUserAnswer(show, mode);
		assertEquals("B", answers.get(101).getUserAnswer());
		assertEquals(Integer.valueOf(1), answers.get(101).getIsMark());
		assertEquals(45, condition.get("elapsedTime"));
		assertEquals(id, condition.get("tmpPaperID"));

		// After the delete, paper 11 is gone in every read and paper 12 is untouched.
		s.delTmpRecord(id, 2);
		assertEquals(0, s.checkTmpRecord(11, TYPE, USER));
		assertNull(s.getUserAnswer(id));
		assertEquals(other.intValue(), s.checkTmpRecord(12, TYPE, USER));
		return id;
	}

	@Test
	public void mongo() {
		Integer id = lifecycle(null);
		// the deleted paper is kept with the way it was deleted
		Map<Object, Object> cond = new HashMap<Object, Object>();
		cond.put("tmpPaperID", id);
		// The deleted paper moves to the _TMP collection. Its flag is the 2 given to delTmpRecord.
		Map copy = new MongoService().findOneReMap("QZ_TEMP_PAPER_USERINFO_TMP", cond, null);
		assertEquals(2, copy.get("flag"));
		assertEquals(88, copy.get("cacheKey"));
	}

	@Test
	public void mongoPaperIsNotSavedWithoutAnID() {
		// the id sequence of the temporary papers cannot be counted on
		MongoService mongo = new MongoService();
		Map<Object, Object> seq = new HashMap<Object, Object>();
		seq.put("coll_name", "QZ_TEMP_PAPER_USERINFO");
		// The sequence document is kept so the finally block can restore it, or remove it if there
		// was none.
		Map kept = mongo.findOneReMap("sequence", seq, null);
		// A non-numeric counter, upserted, so no id can be drawn.
		mongo.updateByMap("sequence", seq, Collections.<Object, Object>singletonMap("cnt", "x"), true, false);
		try {
			assertNull(new TmpServiceImpl().saveTmpPaper(paper(null, 13, 5)));
		} finally {
			if (kept == null) {
				mongo.remove("sequence", seq);
			} else {
				mongo.updateByMap("sequence", seq, Collections.<Object, Object>singletonMap("cnt", kept.get("cnt")));
			}
		}
	}

	@Test
	public void mongoPaperIsKeptWhenItsCopyCannotBeSaved() {
		TmpService s = new TmpServiceImpl();
		Integer id = s.saveTmpPaper(paper(null, 14, 5));
		// the copies already hold a document with the paper's _id
		Map<Object, Object> cond = new HashMap<Object, Object>();
		cond.put("tmpPaperID", id);
		MongoService mongo = new MongoService();
		Map<Object, Object> copy = new HashMap<Object, Object>();
		// The copy has the paper's own _id, so copying the paper on delete collides with it.
		copy.put("_id", mongo.findOneReMap("QZ_TEMP_PAPER_USERINFO", cond, null).get("_id"));
		mongo.insertDocByMap("QZ_TEMP_PAPER_USERINFO_TMP", copy);
		s.delTmpRecord(id, 2);
		// The failed copy leaves the paper in place.
		assertEquals(id.intValue(), s.checkTmpRecord(14, TYPE, USER));
	}

	@Test
	public void sqlServer() {
		lifecycle("0");
	}

	@Test
	public void sqlite() {
		lifecycle("1");
	}
}
