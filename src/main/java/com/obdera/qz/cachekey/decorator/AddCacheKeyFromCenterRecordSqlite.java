/*
 * Fills cacheKey from the SQLite exam center record by paperScoreID, with no flag check.
 */
package com.obdera.qz.cachekey.decorator;

import com.obdera.qz.cachekey.util.MethodGetRecordSqlite;

import java.util.Map;

/**
 *  从sqlite的考试中心记录中获取cacheKey
 */
public class AddCacheKeyFromCenterRecordSqlite {

	public Map<String, Object> addInfo4Cond(Map<String, Object> aMap) {
		try {
			Integer paperScoreID = (Integer) aMap.get("paperScoreID");
			Integer cacheKey = MethodGetRecordSqlite.getExamCenterRecord(
					paperScoreID);
			// Unlike the other steps, this puts the result even when it is null, overwriting any
			// earlier cacheKey.
			aMap.put("cacheKey", cacheKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return aMap;
	}

}
