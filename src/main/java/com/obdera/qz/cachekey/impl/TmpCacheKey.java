/*
 * Delegates key choice to the TmpService class named by the classname property. It creates a new
 * instance by reflection on each call, which needs an accessible no-argument constructor, passes
 * on supportMongo, and stores the result for bizID, bizType and userID as cacheKey.
 */
package com.obdera.qz.cachekey.impl;

import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.util.LoadProp;
import com.obdera.qz.cachekey.util.PropName;
import com.obdera.qz.tmp.domain.MustConditionName;
import com.obdera.qz.tmpservice.TmpService;

import java.util.Map;

/**
 * 临时的CacheKey
 */
public class TmpCacheKey extends CacheKey{

	@Override
	public void addCacheKey(Map<String, Object> aMap) {
		Integer userID = (Integer)aMap.get("userID");
		Integer bizID = (Integer)aMap.get(MustConditionName.bizID.getConditionName());
		Byte bizType = (Byte)aMap.get(MustConditionName.bizType.getConditionName());
		Class<?> serviceClass;
		try {
			serviceClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			TmpService service = (TmpService) serviceClass.newInstance();
			service.setSupportMongo(this.supportMongo);
			aMap.put("cacheKey", service.getCacheKey(bizID,bizType,userID) );
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
	}
}
