/*
 * Static helpers, keyed by simPaperID, that write a paper's answers in batches and its section
 * analysis in one call, through the SQLite statements.
 */
package com.obdera.qz.save.simexam.util;

import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模拟考试保存到sqlite数据库的操作
 */
public class SaveSqliteUtil {

	public static String supportMongo = null;
	private static Log log = LogFactory.getLog(SaveUtil.class);

	@SuppressWarnings({ "boxing", "rawtypes", "unchecked" })
	public static void saveUserAnswer(Integer simPaperID, List list)
			throws SQLException {
		
		// One parameter map is reused, and only its answers list is replaced for each batch.
		List l = new ArrayList();
		Map map = new HashMap();
		map.put("simPaperID", simPaperID);
		for (int i = 0; i < list.size(); i++) {
			l.add(list.get(i));
			
			// 分批插入答案
			if (i != 0 && i % 30 == 0) {
				map.put("answers", l);
				SqlMapTemplate.insertObject("savesimexamWrite",
							"ns.qz.save.simexamSqlite.insertSimPaperAnswer", map);
				l = new ArrayList();
			}
		}
		// Sends the remaining answers, so an empty input list sends nothing.
		if (l != null && l.size() > 0) {
			map.put("answers", l);
			SqlMapTemplate.insertObject("savesimexamWrite",
					"ns.qz.save.simexamSqlite.insertSimPaperAnswer", map);
		}
	}

	@SuppressWarnings({ "boxing", "rawtypes", "unchecked" })
	public static void saveUserAnaly(Integer simPaperID,
			List<PaperQuesTypeShowAnalysis> list) throws SQLException {
		// A null or empty analysis list writes nothing.
		if (list != null && list.size() > 0) {
			Map aMemberMap = new HashMap();
			aMemberMap.put("simPaperID", simPaperID);
			aMemberMap.put("anlysis", list);
			SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexamSqlite.insertQsqAnalyList", aMemberMap);
		}
	}

}
