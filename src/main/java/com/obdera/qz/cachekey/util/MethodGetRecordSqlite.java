/*
 * Looks up a paper's cache key under the sqlite statement namespace, by simPaperID or by
 * paperScoreID, on cacheKeyWrite. It returns null for a null ID and lets SQLException propagate to
 * the caller.
 */
package com.obdera.qz.cachekey.util;

import com.obdera.qz.service.MongoService;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;

public class MethodGetRecordSqlite extends MongoService {

	private static MethodGetRecordSqlite uniqueInstance;

	private MethodGetRecordSqlite() {

	};

	/**
	 * Returns the lazy singleton, though both lookups are static and need no instance.
	 */
	public static synchronized MethodGetRecordSqlite getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new MethodGetRecordSqlite();
		}
		return uniqueInstance;
	}


	public static Integer getExamRecord(Integer simPaperID) throws SQLException {
		if (simPaperID == null) {
			return null;
		}
		return (Integer) SqlMapTemplate.selectObject(
				"cacheKeyWrite", "ns.qz.sqlite.user.getExamRecord",
				simPaperID);
	}

	public static Integer getExamCenterRecord(Integer paperScoreID) throws SQLException {

		if (paperScoreID == null) {
			return null;
		}
		return (Integer) SqlMapTemplate.selectObject(
				"cacheKeyWrite",
				"ns.qz.sqlite.user.getExamCenterRecord", paperScoreID);
	}
}
