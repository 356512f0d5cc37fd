/*
 * Gets a cache key from the user's exam record. With supportMongo null, it tries Mongo first and
 * passes the same map to the record fallback; with "0", it uses the record fallback alone;
 * otherwise it uses SQLite.
 */
package com.obdera.qz.cachekey.impl;

import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.decorator.AddCacheKeyFromRecord;
import com.obdera.qz.cachekey.decorator.AddCacheKeyFromRecordMongo;
import com.obdera.qz.cachekey.decorator.AddCacheKeyFromRecordSqlite;

import java.util.Map;

/**
 * 还包括半随机，也放到这里 
 */
public class RecCacheKey extends CacheKey {

	@Override
	public void addCacheKey(Map<String, Object> aMap) {
		if(supportMongo == null){
			new AddCacheKeyFromRecord().addInfo4Cond(
					new AddCacheKeyFromRecordMongo().addInfo4Cond(aMap));
		}else if(supportMongo.equals("0")){
			new AddCacheKeyFromRecord().addInfo4Cond(
					aMap);
		}else{
			new AddCacheKeyFromRecordSqlite().addInfo4Cond(
					aMap);
		}
	}
}
