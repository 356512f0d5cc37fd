/*
 * For any openMethod other than 1, picks a cache-key strategy by openMethod, puts the configured
 * primary column into the map, and lets the strategy add its key; method 1 leaves the map
 * unchanged.
 */
package com.obdera.qz.chapterexam;

import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.factory.CacheKeyFactory;
import com.obdera.qz.cachekey.util.PropName;
import com.obdera.qz.chapterexam.util.LoadProp;
import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

public class AddCacheKey {

	public static Map<String,Object> add(Map<String,Object> condition,String supportMongo){
		// Unboxing fails if openMethod is missing or not a Byte, so AddBasicParam must run first.
		byte openMethod = (Byte) condition.get(MustConditionName.openMethod.getConditionName());
		if(openMethod != 1){
			CacheKey cacheKeyObj = CacheKeyFactory.chooseCacheKey(openMethod);
			cacheKeyObj.setSupportMongo(supportMongo);
			String primaryCloumn =  PropName.primaryColumn.getName(); 
			// The property name is also used as the map key, with its value read from LoadProp.
			condition.put(primaryCloumn,LoadProp.getInstance().getString(primaryCloumn));
			cacheKeyObj.addCacheKey(condition);
		}
		return condition;
	}
}
