package com.cdeledu.memcache.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the memcache client's cache operations: an in-memory key/value store that honours the
 * expiry (exp seconds; 0 never expires). timeout is the client's wait and has no meaning here.
 */
public class CacheOperate {

	private static Map<String, Object[]> store = new ConcurrentHashMap<String, Object[]>();

	public static <T> boolean set(String key, int exp, T value, long timeout) {
		long expireAt = exp > 0 ? System.currentTimeMillis() + exp * 1000L : Long.MAX_VALUE;
		store.put(key, new Object[] { value, expireAt });
		return true;
	}

	public static Object get(String key) {
		Object[] entry = store.get(key);
		if (entry == null) {
			return null;
		}
		if ((Long) entry[1] < System.currentTimeMillis()) {
			store.remove(key);
			return null;
		}
		return entry[0];
	}
}
