/*
 * Picks a cache key strategy from the map's openMethod and centerRandomPaper, then passes the map
 * to that key's addCacheKey. The casts require openMethod to be a Byte and centerRandomPaper a
 * Short.
 */
package com.obdera.qz.sim;

import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.factory.CacheKeyFactory;
import com.obdera.qz.cachekey.util.PropName;
import com.obdera.qz.create.domain.MustConditionName;
import com.obdera.qz.sim.util.LoadProp;

import java.util.Map;

public class AddCacheKey {
		public static  Map<String, Object>add(Map<String, Object> condition,String supportMongo){
			Byte openMethond = (Byte) condition
					.get(MustConditionName.openMethod.getConditionName());
			
			Short centerRandomPaper = (Short)condition.get(MustConditionName.centerRandomPaper
					.getConditionName());
			CacheKey cacheKey = CacheKeyFactory.chooseCacheKey(openMethond,
					centerRandomPaper);
			cacheKey.setSupportMongo(supportMongo);
			// 主键列名取自配置文件
			String primaryCloumn  = PropName.primaryColumn.getName();
			// The configured primary column is put first, so it is already in the map when
			// addCacheKey receives it.
			condition.put(primaryCloumn, LoadProp.getInstance().getString(primaryCloumn));
			cacheKey.addCacheKey(condition);
			return condition;
		}
}
