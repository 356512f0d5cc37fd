/*
 * Same three-way choice as the exam record strategy, but keyed by paperScoreID against the exam
 * center record: null chains Mongo then the fallback, "0" uses the fallback alone, and any other
 * value uses SQLite.
 */
package com.obdera.qz.cachekey.impl;

import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.decorator.AddCacheKeyFromCenterRecord;
import com.obdera.qz.cachekey.decorator.AddCacheKeyFromCenterRecordMongo;
import com.obdera.qz.cachekey.decorator.AddCacheKeyFromCenterRecordSqlite;

import java.util.Map;

public class RecCacheKeyFromCenter extends CacheKey {

	/**
	 * 从考试中心获取策略cachekey
	 */
	@Override
	public void addCacheKey(Map<String, Object> aMap) {
		if(supportMongo == null){
			new AddCacheKeyFromCenterRecord().addInfo4Cond(
					new AddCacheKeyFromCenterRecordMongo().addInfo4Cond(aMap));
		}else if(supportMongo.equals("0")){
			new AddCacheKeyFromCenterRecord().addInfo4Cond(
					aMap);
		}else{
			new AddCacheKeyFromCenterRecordSqlite().addInfo4Cond(
					aMap);
		}
	}

}
