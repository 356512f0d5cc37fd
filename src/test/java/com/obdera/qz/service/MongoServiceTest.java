package com.obdera.qz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mongodb.BasicDBObject;
import com.obdera.qz.dao.MongoDao_;
import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.SortOpt;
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
		// A fixed millisecond instant, so the Date read back compares equal.
		Date created = new Date(1700000000000L);
		List<Map<Object, Object>> answers = new ArrayList<Map<Object, Object>>();
		answers.add(map("questionID", 7, "userAnswer", "A"));
		s.insertDocByMap("T_DOC", map("docID", 1, "userID", 5, "score", 2.5, "createTime", created, "answers", answers,
				"tags", Arrays.asList(1, 2)));
		s.insertDocByMap("T_DOC", map("docID", 2, "userID", 5, "score", 4.5));
		s.updateByMap("T_DOC", map("docID", 1), map("hasReviewed", 1));
		// before is null because wrongNum did not exist before the add, which then sets it to 3.
		Integer before = s.addValueForField("T_DOC", map("docID", 1), "wrongNum", 3);

		Map doc = s.findOneReMap("T_DOC", map("docID", 1), null);
		assertEquals(1, doc.get("hasReviewed"));
		assertEquals(3, doc.get("wrongNum"));
		assertEquals(2.5, doc.get("score"));
		assertEquals(created, doc.get("createTime"));
		assertEquals(7, ((Map) ((List) doc.get("answers")).get(0)).get("questionID"));
		assertEquals(Arrays.asList(1, 2), doc.get("tags"));
		assertEquals(null, before);

		// Sorted by docID descending, so docID 2 comes first. findList hands numbers back as
		// Double (2.0), while findOneReMap kept 7 as an Integer.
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
		// The average of 2.5 and 4.5.
		assertEquals(3.5, (Double) groups.get(0).get("avgScore"), 0.001);
		assertTrue(s.getCount("T_DOC", map("userID", 5)) == 2);
	}

	@Test
	public void groupsAreSortedBeforeTheLimitAndUnwoundFieldByField() {
		MongoService s = new MongoService();
		s.insertDocByMap("T_GRP", map("userID", 1, "tags", Arrays.asList("a", "b"), "answers",
				Arrays.asList(map("score", 1), map("score", 2))));
		s.insertDocByMap("T_GRP", map("userID", 2, "tags", Arrays.asList("a"), "answers", Arrays.asList(map("score", 5))));
		GroupOpt sum = new GroupOpt();
		sum.setColname("answers.score");
		sum.setNewColname("total");
		sum.setOpt("sum");
		Map<String, Object> project = new HashMap<String, Object>();
		project.put("total", 1);
		// Unwinding answers and then tags gives user 1 2 × 2 rows summing (1 + 2) × 2 = 6, and
		// user 2 one row of 5. Limit 1 yields 5 ascending and 6 descending, so the sort comes
		// before the limit.
		for (byte asc : new byte[] { 1, -1 }) {
			List<Map> top = s.groupFindList("T_GRP", null, project, Arrays.asList("userID"), Arrays.asList("answers", "tags"),
					Arrays.asList(sum), Arrays.asList(new SortOpt("total", asc)), 1, Map.class);
			assertEquals(1, top.size());
			assertEquals(asc == 1 ? 5.0 : 6.0, top.get(0).get("total"));
		}
		List<Map> all = s.groupFindList("T_GRP", null, Arrays.asList("userID"), Arrays.asList("answers", "tags"),
				Arrays.asList(sum), Map.class);
		assertEquals(2, all.size());
	}

	@Test
	public void minSkipsDocumentsWithoutTheField() {
		MongoService s = new MongoService();
		s.insertDocByMap("T_MIN", map("k", 1));
		s.insertDocByMap("T_MIN", map("k", 1, "n", 3));
		// The document without n is skipped, so the minimum is 3.
		assertEquals(3, s.getMinNum("T_MIN", map("k", 1), "n"));
		assertEquals(3, s.getMaxNum("T_MIN", map("k", 1), "n"));
	}

	@Test
	public void daoReadsEachCollectionByItsNameAndUnwindsFieldByField() {
		new MongoService().insertDocByMap("T_ONE", map("k", 1));
		new MongoService().insertDocByMap("T_TWO", map("k", 2, "a", Arrays.asList(1, 2), "b", Arrays.asList(3, 4)));
		MongoDao_ dao = new MongoDao_();
		assertNotNull(dao.findOne("T_ONE", new BasicDBObject("k", 1), null));
		assertNotNull(dao.findOne("T_TWO", new BasicDBObject("k", 2), null));
		GroupOpt sum = new GroupOpt();
		sum.setColname("a");
		sum.setNewColname("total");
		sum.setOpt("sum");
		// Unwinding a and b gives 4 rows, so the sum of a is (1 + 2) × 2 = 6.
		assertEquals(6, ((Number) dao.groupFindList("T_TWO", null, Arrays.asList("k"), Arrays.asList("a", "b"),
				Arrays.asList(sum), null).next().get("total")).intValue());
	}
}
