/*
 * Reads the cache key stored for a paper record, either from MongoDB through the inherited
 * findOneReMap (instance methods) or from the SQL map on cacheKeyWrite (static methods). Each
 * lookup returns null for a null ID. The Mongo lookups also return null when no document or no
 * cacheKey field is found. The Mongo methods need the instance from getInstance.
 */
package com.obdera.qz.cachekey.util;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class MethodGetRecord extends MongoService {

	private static MethodGetRecord uniqueInstance;

	private MethodGetRecord() {

	};

	/**
	 * Synchronized so concurrent first calls share one instance.
	 */
	public static synchronized MethodGetRecord getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new MethodGetRecord();
		}
		return uniqueInstance;
	}

	public Integer getExamRecordMongo(Integer simPaperID) {
		if (simPaperID == null) {
			return null;
		}
		Map<Object, Object> conditions = new HashMap<Object, Object>();
		conditions.put("simPaperID", simPaperID);
		Map<Object, Object> fields = new HashMap<Object, Object>();
		// Projection: fetch only the cacheKey field of the matched document.
		fields.put("cacheKey", 1);
		Map result = this.findOneReMap(MongoCollName.simPaperName.getTableName(), conditions, fields);
		if (result == null || result.get("cacheKey") == null) {
			return null;
		}
		// The cast requires the stored value to be an Integer, and a Long would throw
		// ClassCastException.
		return (Integer) result.get("cacheKey");
	}

	public Integer getExamCenterRecordMongo(Integer paperScoreID) {
		if (paperScoreID == null) {
			return null;
		}
		Map<Object, Object> conditions = new HashMap<Object, Object>();
		conditions.put("paperScoreID", paperScoreID);
		Map<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("cacheKey", 1);
		// Same as getExamRecordMongo, but matched on paperScoreID in another collection.
		Map result = this.findOneReMap(MongoCollName.memebrPaperScore.getTableName(), conditions, fields);
		if (result == null || result.get("cacheKey") == null) {
			return null;
		}
		return (Integer) result.get("cacheKey");
	}

	public static Integer getExamRecord(Integer simPaperID) throws SQLException {
		if (simPaperID == null) {
			return null;
		}
		return (Integer) SqlMapTemplate.selectObject(
				"cacheKeyWrite", "ns.qz.cache.user.getExamRecord",
				simPaperID);
	}

	public static Integer getExamCenterRecord(Integer paperScoreID) throws SQLException {

		if (paperScoreID == null) {
			return null;
		}
		return (Integer) SqlMapTemplate.selectObject(
				"cacheKeyWrite",
				"ns.qz.cache.user.getExamCenterRecord", paperScoreID);
	}
}
