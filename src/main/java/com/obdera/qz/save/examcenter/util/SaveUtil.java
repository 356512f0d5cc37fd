/*
 * Writes the answer rows for a score record to the SQL map in batches, and copies the score with
 * its answers to Mongo through MethodSave. Mongo failures are only logged, so they never stop a
 * save, while SQL failures propagate as SQLException.
 */
package com.obdera.qz.save.examcenter.util;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveUtil {

	private static Log log = LogFactory.getLog(SaveUtil.class);

	/**
	 * 删除该条成绩记录对应的用户答案记录
	 * 
	 * @param paperScoreID
	 * @throws SQLException
	 */
	public static void deleteUserAnswer(Integer paperScoreID) throws SQLException {
		SqlMapTemplate.update("saveexamcenterWrite", "ns.qz.save.examcenter.delPaperAnswer",
				paperScoreID);
	}

	/**
	 * 分批插入用户答案记录
	 * 
	 * @param paperScoreID
	 * @param list
	 * @throws SQLException
	 */
	public static void saveUserAnswer(Integer paperScoreID, List list) throws SQLException {
		List l = new ArrayList();
		Map map = new HashMap();
		// One map object is reused for every batch; only its answers entry changes.
		map.put("paperScoreID", paperScoreID);

		for (int i = 0; i < list.size(); i++) {
			l.add(list.get(i));
			// The first batch is sent at i = 30 and holds 31 items, and later ones hold 30. For
			// example, 70 answers give batches of 31, 30 and 9, with the last sent after the loop.
			if (i != 0 && i % 30 == 0) {
				map.put("answers", l);
				SqlMapTemplate.update("saveexamcenterWrite",
						"ns.qz.save.examcenter.insertMemberPaperAnswer", map);
				l = new ArrayList();
			}
		}
		if (null != l && l.size() > 0) {
			map.put("answers", l);
			SqlMapTemplate.update("saveexamcenterWrite",
					"ns.qz.save.examcenter.insertMemberPaperAnswer", map);
		}
	}

	public static void saveMongo(Integer paperScoreID, Map aScoreMap, List list) {
		try {
			MethodSave saveMongoDB = MethodSave.getInstance();
			// The full answer list is added to the caller's aScoreMap, so the map passed in is
			// changed.
			aScoreMap.put("answers", list);
			saveMongoDB.savePaperScore(aScoreMap);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("添加mongoDB做题记录，主记录paperScoreID：" + paperScoreID);
		}
	}

	public static void updateMongo(Integer paperScoreID, Map aScoreMap, List list) {
		try {
			MethodSave saveMongoDB = MethodSave.getInstance();
			aScoreMap.put("answers", list);
			// Documents are matched on paperScoreID; an exception here is logged and not rethrown.
			saveMongoDB.updatePaperScore(aScoreMap, paperScoreID);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("添加mongoDB做题记录，主记录paperScoreID：" + paperScoreID);
		}
	}
}
