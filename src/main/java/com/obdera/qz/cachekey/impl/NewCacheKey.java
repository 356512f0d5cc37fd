/*
 * Picks a paper cache key the user has not yet used and writes it to cacheKey, reading from the
 * SQLite or the cache tables depending on supportMongo. Each path reads the user's used keys as a
 * comma list into userCacheKey and picks a candidate. If every candidate is used, it deletes the
 * usage record and picks again without exclusion, then removes the temporary userCacheKey entry.
 */
package com.obdera.qz.cachekey.impl;

import com.obdera.qz.cachekey.CacheKey;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class NewCacheKey extends CacheKey {
	
	@Override
	public void addCacheKey(Map<String, Object> aMap) {
		// Null or "0" selects the cache tables; any other value selects the SQLite tables.
		if(supportMongo != null && !supportMongo.equals("0")){//不是null，且不等于0
			addCachekeySqlite(aMap);
		}else{
			addCachekeySqlandMem(aMap);
		}
		
	}

	private void addCachekeySqlandMem(Map<String, Object> aMap) {
		Integer cacheKey = -1;
		try {
			String userCacheKey = (String) SqlMapTemplate.selectObject(
					"cacheKeyWrite", "ns.qz.cache.user.getUserPaperCacheKey",
					aMap);
			aMap.put("userCacheKey", userCacheKey);
			cacheKey = getRandomCacheKey(aMap);
			// Zero means every listed key was used; an empty list yields -1 instead and skips the
			// reset.
			if(cacheKey == 0){//所有key用户都做过，清除使用记录后重新取
				SqlMapTemplate.delete("cacheKeyWrite", "ns.qz.cache.user.delPaperCacheUseKey",aMap);
				// Without userCacheKey, the retry takes the random branch over all keys.
				aMap.remove("userCacheKey");
				cacheKey = getRandomCacheKey(aMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If a call throws, cacheKey keeps its last value: -1 if the first read failed, 0 if the
		// reset failed.
		aMap.put("cacheKey", cacheKey);
		aMap.remove("userCacheKey");
	}
	
	private void addCachekeySqlite(Map<String, Object> aMap) {
		Integer cacheKey = -1;
		try {
			String userCacheKey = (String) SqlMapTemplate.selectObject(
					"cacheKeyWrite", "ns.qz.sqlite.user.getUserPaperCacheKey",
					aMap);
			aMap.put("userCacheKey", userCacheKey);
			cacheKey = getRandomCacheKeySqlite(aMap);
			if(cacheKey == 0){//所有key用户都做过，清除使用记录后重新取
				SqlMapTemplate.delete("cacheKeyWrite", "ns.qz.sqlite.user.delPaperCacheUseKey",aMap);
				aMap.remove("userCacheKey");
				cacheKey = getRandomCacheKeySqlite(aMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		aMap.put("cacheKey", cacheKey);
		aMap.remove("userCacheKey");
	}

	@SuppressWarnings("unchecked")
	private static Integer getRandomCacheKey(Map<String, Object> aMap)
			throws SQLException {
		Integer tmpCacheKey = -1;
		String userCacheKey = (String) aMap.get("userCacheKey");

		List<Integer> list = SqlMapTemplate.selectList("cacheKeyRead",
				"ns.qz.paper.cache.getPaperCacheKey", aMap);

		if (!StringUtils.isBlank(userCacheKey)) {
			for (int i = 0; i < list.size(); i++) {
				tmpCacheKey = list.get(i);
				// Both sides are wrapped in commas so 1 does not match inside 12. For used "3,12"
				// and candidates [1,3], ",3,12," lacks ",1,", so 1 is returned as the first unused
				// key in list order.
				if (("," + userCacheKey + ",").indexOf("," + tmpCacheKey + ",") == -1) {
					return tmpCacheKey;
				}else{
					tmpCacheKey = 0;//由于所有的都被用户用过了。所以值是0。
				}
			}
		} else {
			// With no used keys, a random listed key is chosen; a null or empty list leaves -1.
			if (list != null && list.size() > 0) {
				Random r = new Random();
				int random = r.nextInt(list.size());
				tmpCacheKey = list.get(random);
			}
		}
		return tmpCacheKey;
	}
	
	@SuppressWarnings("unchecked")
	private static Integer getRandomCacheKeySqlite(Map<String, Object> aMap)
			throws SQLException {
		Integer tmpCacheKey = -1;
		String userCacheKey = (String) aMap.get("userCacheKey");

		List<Integer> list = SqlMapTemplate.selectList("cacheKeyRead",
				"ns.qz.paper.sqlite.getPaperCacheKey", aMap);

		if (!StringUtils.isBlank(userCacheKey)) {
			for (int i = 0; i < list.size(); i++) {
				tmpCacheKey = list.get(i);
				if (("," + userCacheKey + ",").indexOf("," + tmpCacheKey + ",") == -1) {
					return tmpCacheKey;
				}else{
					tmpCacheKey = 0;//由于所有的都被用户用过了。所以值是0。
				}
			}
		} else {
			if (list != null && list.size() > 0) {
				Random r = new Random();
				int random = r.nextInt(list.size());
				tmpCacheKey = list.get(random);
			}
		}
		return tmpCacheKey;
	}

}
