/*
 * Looks up the exam record in Mongo using the id under the configured primary column, simPaperID
 * by default. It records in canGetDataFromMongo whether a key was found, so the chained fallback
 * step can skip its own lookup.
 */
package com.obdera.qz.cachekey.decorator;

import com.obdera.qz.cachekey.util.MethodGetRecord;
import com.obdera.qz.cachekey.util.PropName;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 从mongo的做题记录中获取cacheKey，并标记能否从mongo取值
 */
public class AddCacheKeyFromRecordMongo {

	public Map<String, Object> addInfo4Cond(Map<String, Object> aMap) {
		try {
			String primaryColumn = (String) aMap.get(PropName.primaryColumn
					.getName());
			if (StringUtils.isBlank(primaryColumn)) {// 默认是模拟卷
				primaryColumn = "simPaperID";
			}
			Integer simPaperID = (Integer) aMap.get(primaryColumn);
			MethodGetRecord methodGetRecord = MethodGetRecord.getInstance();
			Integer cacheKey = methodGetRecord.getExamRecordMongo(simPaperID);
			if (cacheKey != null) {
				aMap.put("canGetDataFromMongo", true);
				aMap.put("cacheKey", cacheKey);
			} else {
				// False here, like an absent flag, lets the fallback run.
				aMap.put("canGetDataFromMongo", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return aMap;
	}

}
