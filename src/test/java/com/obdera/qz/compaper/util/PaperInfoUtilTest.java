package com.obdera.qz.compaper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.domain.paper.PaperInfo;
import com.obdera.qz.support.TestEnv;

public class PaperInfoUtilTest {

	@BeforeClass
	public static void papers() throws Exception {
		// Paper view 5 points to paper 50. Question 1's paper score 3 replaces its own 2. The NULL
		// scores fall back to each question's score. Question 13 is not on paper 50.
		TestEnv.sql("INSERT INTO QZ_PAPER_VIEW (paperViewID, paperID, courseID, paperViewName, paperParam, openStatus, isContest,"
				+ " contestTimes, contestStartTime, contestEndTime, contestTimeLimit, status, creator, createTime, paperType, paperUse)"
				+ " VALUES (5, 50, 3, 'Mock 1', '0101', 1, 1, 2, '2026-03-01 09:00:00', '2026-03-01 11:00:00', 120, 1, 7,"
				+ " '2026-02-01 08:00:00', 2, 1)",
				// a single-choice with the paper's own score, a text question, and a material question with two children
				"INSERT INTO QZ_QUESTION (questionID, parentID, quesTypeID, score) VALUES (1, 0, 1, 2), (2, 0, 4, 10),"
						+ " (10, 0, 5, 100), (11, 10, 1, 2), (12, 10, 4, 5), (13, 0, 1, 40)",
				"INSERT INTO QZ_PAPER_QUESTION (paperID, questionID, score) VALUES (50, 1, 3), (50, 2, NULL), (50, 10, NULL)");
	}

	@Test
	public void paperInfoThroughBothUtils() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (PaperInfo info : new PaperInfo[] { PaperInfoUtil.findPaperInfoByPaperViewID(5),
				PaperInfoSqliteUtil.findPaperInfoByPaperViewID(5) }) {
			assertEquals(Integer.valueOf(50), info.getPaperID());
			assertEquals("Mock 1", info.getPaperViewName());
			assertEquals("0101", info.getPaperParam());
			assertEquals("2026-03-01 09:00", f.format(info.getContestStartTime()));
			assertEquals("2026-03-01 11:00", f.format(info.getContestEndTime()));
			// The time limit is compared as text.
			assertEquals("120", info.getContestTimeLimit());
			assertEquals(Integer.valueOf(2), info.getPaperType());
		}
		// Id 0, null and an unknown id all give null rather than throwing.
		assertNull(PaperInfoUtil.findPaperInfoByPaperViewID(0));
		assertNull(PaperInfoSqliteUtil.findPaperInfoByPaperViewID(null));
		assertNull(PaperInfoSqliteUtil.findPaperInfoByPaperViewID(9));
	}

	/**
	 * Material question 10 (score 100) is replaced by its children 11 and 12. Question 13, which
	 * is off the paper, is ignored.
	 */
	@Test
	public void totalScoreCountsChildrenInsteadOfTheMaterialQuestion() throws Exception {
		// 3 (paper's score) + 10 + 2 + 5
		assertEquals(20f, PaperInfoUtil.getTotalScore(5), 0);
		assertEquals(20f, PaperInfoSqliteUtil.getTotalScore(5), 0);
		// no such paper view
		assertEquals(0f, PaperInfoSqliteUtil.getTotalScore(9), 0);
	}
}
