/*
 * Fallback step that fills cacheKey from the exam center record by paperScoreID. It runs only when
 * canGetDataFromMongo is missing or false, so a key already set by the Mongo step is kept, and a
 * null lookup leaves the map unchanged.
 */
package com.obdera.qz.cachekey.decorator;

import com.obdera.qz.cachekey.util.MethodGetRecord;

import java.util.Map;

/**
 *  mongo中取不到时，从考试中心记录中获取cacheKey
 */
public class AddCacheKeyFromCenterRecord {

	public Map<String, Object> addInfo4Cond(Map<String, Object> aMap) {
		if(aMap.get("canGetDataFromMongo") == null || !(Boolean) aMap.get("canGetDataFromMongo")){//如果不能从mongo取值
			try {
				Integer paperScoreID = (Integer) aMap.get("paperScoreID");
				Integer cacheKey = MethodGetRecord
						.getExamCenterRecord(paperScoreID);
				if (cacheKey != null) {
					aMap.put("cacheKey", cacheKey);
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}

		return aMap;
	}

}
