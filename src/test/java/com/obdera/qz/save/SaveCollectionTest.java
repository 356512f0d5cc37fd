package com.obdera.qz.save;

import static com.obdera.qz.save.SaveFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.save.collection.impl.SaveCollection;
import com.obdera.qz.support.TestEnv;

public class SaveCollectionTest {

	@Test
	public void storesTheLastAnswerOnTheUsersFavouritesInEveryMode() throws Exception {
		// User 7 has questions 1 and 2 in favourites, and user 8 has question 1. Only user 7's
		// question 1 may change.
		TestEnv.sql("INSERT INTO QZ_MEMBER_FAV_QUES (userID, siteCourseID, questionID, chapterID) VALUES "
				+ "(7, 3, 1, 4), (7, 3, 2, 4), (8, 3, 1, 4)");
		String[] modes = { null, "0", "1" }; // MongoDB first, SQL Server, SQLite: the same favourites table
		// Lower-case "a" against the right answer "A" still counts as right and earns the full 2
		// points.
		String[] given = { "A", "C", "a" };
		int[] result = { 1, -1, 1 };
		for (int i = 0; i < modes.length; i++) {
			QzQuestion one = q(1, 1, 1, "A", given[i], 2);
			// Each mode gets a different quesTime, so each pass can be checked against its own
			// write.
			one.setQuesTime(30 + i);
			SaveCollection saver = new SaveCollection();
			saver.setCommonInfo(info("{userID:'7', siteCourseID:'3', chapterID:'4'}"));
			saver.setUserAnsMap(answers(one, q(2, 1, 1, "B", null, 2)));
			saver.setSupportMongo(modes[i]);
			assertEquals(Integer.valueOf(0), saver.save());

			Map<String, Object> row = row("SELECT * FROM QZ_MEMBER_FAV_QUES WHERE userID = 7 AND questionID = 1");
			assertEquals(given[i], row.get("userAnswer"));
			assertEquals(result[i], row.get("ansResult"));
			assertEquals(result[i] == 1 ? 2.0 : 0.0, row.get("userScore"));
			assertEquals(30 + i, row.get("quesTime"));
		}
		// 未作答的题和其他用户的收藏不变
		assertNull(row("SELECT * FROM QZ_MEMBER_FAV_QUES WHERE userID = 7 AND questionID = 2").get("ansResult"));
		assertNull(row("SELECT * FROM QZ_MEMBER_FAV_QUES WHERE userID = 8").get("userAnswer"));
	}
}
