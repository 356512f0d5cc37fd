package com.obdera.qz.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;

public class UserGetScoreTest {

	/**
	 * Builds a top-level question (parentID 0); split goes to setSplitScore and may be null.
	 */
	private static QzQuestion q(int id, int type, String right, String user, float score, Float split) {
		QzQuestion q = new QzQuestion();
		q.setQuestionID(id);
		q.setQuesType(new Integer(type));
		q.setParentID(0);
		q.setRightAnswer(right);
		q.setUserAnswer(user);
		q.setScore(score);
		q.setSplitScore(split);
		return q;
	}

	/**
	 * LinkedHashMap keeps the questions in the order they are passed.
	 */
	private static Map<Integer, QzUserAnswerInfo> paper(QzQuestion... qs) {
		Map<Integer, QzUserAnswerInfo> m = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		for (QzQuestion q : qs) {
			m.put(q.getQuestionID(), q);
		}
		return m;
	}

	/**
	 * Rows keyed by questionID, so the checks do not rely on row order; a repeated id keeps the
	 * last row.
	 */
	private static Map<Integer, Map> byID(List list) {
		Map<Integer, Map> m = new HashMap<Integer, Map>();
		for (Object o : list) {
			m.put((Integer) ((Map) o).get("questionID"), (Map) o);
		}
		return m;
	}

	@Test
	public void scoresEachTypeAndSumsThePaper() throws Exception {
		QzQuestion flash = q(6, 6, null, "done", 5, null);
		flash.setUserScore(9f); // self-marked above the question's score: capped
		UserGetScore s = new UserGetScore();
		float total = s.getUserGetScore(paper(q(1, 1, "A", "a", 2, null), q(2, 2, "ABD", "DB", 4, 1f),
				q(3, 2, "AB", "AC", 4, 1f), q(4, 3, "Y", "N", 1, 0.5f), q(5, 1, "B", "", 2, null), flash,
				q(7, 4, null, "<p>essay</p>", 10, null)));
		// single 2 + multi (partial 1, wrong -1) + judge (-0.5 clamped to 0) + flash 5
		assertEquals(7f, total, 0.001);
		Map<Integer, Map> rows = byID(s.getAnswerList());
		assertEquals(1, rows.get(1).get("ansResult"));
		// DB holds only right choices of ABD, so the row is partial, worth one split score of 1.
		assertEquals(-1, rows.get(2).get("ansResult"));
		assertEquals(1f, rows.get(2).get("userScore"));
		assertEquals(0, rows.get(5).get("ansResult"));
		assertEquals(2, rows.get(6).get("ansResult"));
		assertEquals(5f, rows.get(6).get("userScore"));
		assertEquals(2, rows.get(7).get("ansResult"));
	}

	@Test
	public void materialChildrenMakeTheParentRow() throws Exception {
		QzQuestion parent = q(10, 5, null, null, 0, null);
		QzQuestion c1 = q(11, 1, "A", "A", 2, null);
		QzQuestion c2 = q(12, 1, "B", "C", 2, null);
		c1.setParentID(10);
		c2.setParentID(10);
		UserGetScore s = new UserGetScore();
		// Child 11 right (2) plus child 12 wrong (0) gives 2 and a parent row with result -1;
		// userAnswer joins each child as |id,answer|.
		assertEquals(2f, s.getUserGetScore(paper(parent, c1, c2), true), 0.001);
		Map row = (Map) s.getAnswerList().get(0);
		assertEquals(10, row.get("questionID"));
		assertEquals(-1, row.get("ansResult"));
		assertEquals(2f, row.get("userScore"));
		assertEquals("|11,A||12,C|", row.get("userAnswer"));
	}
}
