package com.obdera.qz.perfect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionLocation;
import com.obdera.qz.perfect.location.impl.LocationServiceImpl;
import com.obdera.qz.perfect.point.impl.PointServiceImpl;
import com.obdera.qz.support.TestEnv;

public class PerfectServiceTest {

	@BeforeClass
	public static void bank() throws Exception {
		// Only question 1 has points and a location; question 2's stay null, not empty. The
		// expected "sums,limits" follows the second column (10 before 20), not the insert order.
		TestEnv.sql("INSERT INTO QZ_POINT_QUESTION VALUES (1, 20, 'limits'), (1, 10, 'sums')",
				"INSERT INTO QZ_QUESTION_LOCATION VALUES (1, 'Book', 'Chapter 2', 45, 7)");
	}

	/** paperParam with '1' at the given positions */
	private static String param(int... on) {
		// 30 places, all '0'. A position above 29 throws ArrayIndexOutOfBoundsException.
		char[] c = "000000000000000000000000000000".toCharArray();
		for (int i : on) {
			c[i] = '1';
		}
		return new String(c);
	}

	private static Map<Integer, QzUserAnswerInfo> paper() {
		Map<Integer, QzUserAnswerInfo> m = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		for (int id : new int[] { 1, 2 }) {
			QzQuestion q = new QzQuestion();
			q.setQuestionID(id);
			m.put(id, q);
		}
		return m;
	}

	@Test
	public void pointsOnlyWhenFlag8IsOn() {
		Map<Integer, QzUserAnswerInfo> on = paper();
		new PointServiceImpl().getQzQuestionMap(param(8), on);
		assertEquals("sums,limits", ((QzQuestion) on.get(1)).getPointNames());
		assertEquals(Integer.valueOf(1), ((QzQuestion) on.get(1)).getPointList().get(0).getQuestionID());
		assertNull(((QzQuestion) on.get(2)).getPointList());

		Map<Integer, QzUserAnswerInfo> off = paper();
		// Only flag 25 is on, so points are skipped and question 1's list stays null.
		new PointServiceImpl().getQzQuestionMap(param(25), off);
		assertNull(((QzQuestion) off.get(1)).getPointList());
	}

	@Test
	public void locationOnlyWhenFlag25IsOn() {
		Map<Integer, QzUserAnswerInfo> on = paper();
		new LocationServiceImpl().getQzQuestionMap(param(25), on);
		QzQuestionLocation l = ((QzQuestion) on.get(1)).getLocation();
		assertEquals("Book Chapter 2 45 7", l.getBookName() + " " + l.getChapterName() + " " + l.getPageNum() + " " + l.getQuesNum());
		assertNull(((QzQuestion) on.get(2)).getLocation());

		Map<Integer, QzUserAnswerInfo> off = paper();
		// Only flag 8 is on, so the location is skipped.
		new LocationServiceImpl().getQzQuestionMap(param(8), off);
		assertNull(((QzQuestion) off.get(1)).getLocation());
	}
}
