/*
 * Base for strategies that each write a cache key into a shared request map; setSupportMongo must
 * be called before addCacheKey because subclasses use supportMongo to choose the data source.
 */
package com.obdera.qz.cachekey;

import java.util.Map;

/**
 * 获取CacheKey的抽象类
 */
public abstract class CacheKey {

	/**
	 * 某一功能,是否支持mongo
	 */
	protected String supportMongo = null;

	/**
	 * 根据不同的业务增加CacheKey
	 **/
	public abstract void addCacheKey(Map<String, Object> aMap);

	public void setSupportMongo(String supportMongo) {
		this.supportMongo = supportMongo;
	}

}
