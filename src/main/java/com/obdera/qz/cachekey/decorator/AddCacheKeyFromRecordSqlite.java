/*
 * SQLite version of the gated exam record fallback. It runs only when canGetDataFromMongo is
 * missing or false, resolves the id through the primary column (simPaperID by default) and sets
 * cacheKey only when one is found.
 */
package com.obdera.qz.cachekey.decorator;

import com.obdera.qz.cachekey.util.MethodGetRecordSqlite;
import com.obdera.qz.cachekey.util.PropName;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * mongo中取不到时，从sqlite的做题记录中获取cacheKey
 */
public class AddCacheKeyFromRecordSqlite {

	public Map<String, Object> addInfo4Cond(Map<String, Object> aMap) {

		if (aMap.get("canGetDataFromMongo") == null
				|| !(Boolean) aMap.get("canGetDataFromMongo")) {// 如果不能从mongo取值
			try {
				String primaryColumn = (String) aMap.get(PropName.primaryColumn
						.getName());
				if (StringUtils.isBlank(primaryColumn)) {// 默认是模拟卷
					primaryColumn = "simPaperID";
				}
				Integer simPaperID = (Integer) aMap.get(primaryColumn);
				Integer cacheKey = MethodGetRecordSqlite
						.getExamRecord(simPaperID);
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
