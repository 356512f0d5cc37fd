package com.obdera.qz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.support.TestEnv;

public class MongoServiceTest {

	@BeforeClass
	public static void start() throws Exception {
		TestEnv.init();
	}

	private static Map<Object, Object> map(Object... kv) {
		Map<Object, Object> m = new HashMap<Object, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void documentKeepsItsTypesThroughWritesAndReads() {
		MongoService s = new MongoService();
		Date created = new Date(1700000000000L);
		List<Map<Object, Object>> answers = new ArrayList<Map<Object, Object>>();
		answers.add(map("questionID", 7, "userAnswer", "A"));
		s.insertDocByMap("T_DOC", map("docID", 1, "userID", 5, "score", 2.5, "createTime", created, "answers", answers,
				"tags", Arrays.asList(1, 2)));
		s.insertDocByMap("T_DOC", map("docID", 2, "userID", 5, "score", 4.5));
		s.updateByMap("T_DOC", map("docID", 1), map("hasReviewed", 1));
		Integer before = s.addValueForField("T_DOC", map("docID", 1), "wrongNum", 3);

		Map doc = s.findOneReMap("T_DOC", map("docID", 1), null);
		assertEquals(1, doc.get("hasReviewed"));
		assertEquals(3, doc.get("wrongNum"));
		assertEquals(2.5, doc.get("score"));
		assertEquals(created, doc.get("createTime"));
		assertEquals(7, ((Map) ((List) doc.get("answers")).get(0)).get("questionID"));
		assertEquals(Arrays.asList(1, 2), doc.get("tags"));
		assertEquals(null, before);

		List<Map> found = s.findList("T_DOC", map("userID", 5, "docID", map("$in", Arrays.asList(1, 2))), null,
				map("docID", -1), Map.class);
		assertEquals(2, found.size());
		assertEquals(2.0, found.get(0).get("docID"));

		GroupOpt avg = new GroupOpt();
		avg.setColname("score");
		avg.setNewColname("avgScore");
		avg.setOpt("avg");
		List<Map> groups = s.groupFindList("T_DOC", map("userID", 5), Arrays.asList("userID"), null,
				Arrays.asList(avg), Map.class);
		assertEquals(3.5, (Double) groups.get(0).get("avgScore"), 0.001);
		assertTrue(s.getCount("T_DOC", map("userID", 5)) == 2);
	}
}
