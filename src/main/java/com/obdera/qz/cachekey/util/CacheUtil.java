/*
 * Writes a user's paper cache key through the cacheKeyWrite SQL map and then counts one more use
 * of that key.
 */
package com.obdera.qz.cachekey.util;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.Map;

public class CacheUtil {



	public static void updateUserPaperCacheKey(Map commonInfo,
			Integer cacheKey) {
		try {
			SqlMapTemplate.insertObject("cacheKeyWrite",
					"ns.qz.cache.user.insertUserPaperCacheKey", commonInfo);
			// This runs only if the insert succeeded, so an insert failure also skips the
			// use-count update.
			SqlMapTemplate.update("cacheKeyWrite",
					"ns.qz.cache.user.updatePaperCacheUseNum", cacheKey);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
}
