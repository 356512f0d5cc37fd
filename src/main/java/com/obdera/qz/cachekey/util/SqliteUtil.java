/*
 * Upserts a user's paper cache key in the sqlite namespace and then increments that key's use
 * count. Errors are printed and swallowed.
 */
package com.obdera.qz.cachekey.util;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.Map;

public class SqliteUtil {

	public static void updateUserPaperCacheKey(Map commonInfo, Integer cacheKey) {
		try {
			Integer ifexistuser = (Integer) SqlMapTemplate.selectObject("cacheKeyWrite", "ns.qz.sqlite.user.ifExistsPaperCacheUser",
					commonInfo);
			// Only an exact result of 1 takes the update path; null, 0 or 2 all fall through to
			// the insert.
			if (ifexistuser != null && ifexistuser == 1) {
				// 存在用户信息
				SqlMapTemplate.update("cacheKeyWrite", "ns.qz.sqlite.user.updateUserPaperCacheKey", commonInfo);
			} else {
				SqlMapTemplate.insertObject("cacheKeyWrite", "ns.qz.sqlite.user.insertUserPaperCacheKey", commonInfo);
			}
			//更新使用次数
			SqlMapTemplate.update("cacheKeyWrite","ns.qz.sqlite.user.updatePaperCacheUseNum", cacheKey);

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
