/*
 * Looks up the exam center record in Mongo by paperScoreID and sets canGetDataFromMongo to whether
 * a key was found, which the chained fallback step reads to decide whether to run.
 */
package com.obdera.qz.cachekey.decorator;

import com.obdera.qz.cachekey.util.MethodGetRecord;

import java.util.Map;

/**
 * 从mongo的考试中心记录中获取cacheKey，并标记能否从mongo取值
 */
public class AddCacheKeyFromCenterRecordMongo {

	public Map<String, Object> addInfo4Cond(Map<String, Object> aMap) {
		try {
			Integer paperScoreID = (Integer) aMap.get("paperScoreID");
			MethodGetRecord methodGetRecord = MethodGetRecord.getInstance();
			Integer cacheKey = methodGetRecord.getExamCenterRecordMongo(
					paperScoreID);
			if (cacheKey != null) {
				aMap.put("canGetDataFromMongo", true);
				aMap.put("cacheKey", cacheKey);
			} else {
				aMap.put("canGetDataFromMongo", false);
			}
		} catch (Exception e) {
			// If the lookup throws, the flag stays unset, and the fallback treats an absent flag
			// like false.
			e.printStackTrace();
		}

		return aMap;
	}

}
