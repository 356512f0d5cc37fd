/*
 * Maps a numeric cache type to a CacheKey strategy: 1 gives NewCacheKey, 2 gives RecCacheKey, and
 * any value other than 1, 2 or 3 gives TmpCacheKey.
 */
package com.obdera.qz.cachekey.factory;

import com.obdera.qz.cachekey.CacheKey;
import com.obdera.qz.cachekey.impl.NewCacheKey;
import com.obdera.qz.cachekey.impl.RecCacheKey;
import com.obdera.qz.cachekey.impl.RecCacheKeyFromCenter;
import com.obdera.qz.cachekey.impl.TmpCacheKey;

public class CacheKeyFactory {

	public static CacheKey chooseCacheKey(byte cacheType) {
		if(cacheType == 1){
			return new NewCacheKey();
		} else if(cacheType == 2) {
			return new RecCacheKey();
		} else if(cacheType == 3){
			return new RecCacheKey();
		} else{
			return new TmpCacheKey();
		}
		
	}

	public static CacheKey chooseCacheKey(byte cacheType, Short removeEntryRandomPaper) {
		if(cacheType == 1){
			return new NewCacheKey();
		} else if(cacheType == 2) {
			return new RecCacheKey();
		} else if(cacheType == 3){
			// Only type 3 looks at removeEntryRandomPaper, and any non-null value, whatever it
			// holds, switches to the exam center lookup.
			if(removeEntryRandomPaper == null){
				return new RecCacheKey();
			}else{
				return new RecCacheKeyFromCenter();
			}
		} else{
			return new TmpCacheKey();
		}
		
	}
	
}
