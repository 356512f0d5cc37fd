/*
 * Opens a classpath resource by name, resolved from the classpath root because a leading slash is
 * prepended.
 */
package com.obdera.qz.cachekey;

import java.io.IOException;
import java.io.InputStream;

/**
 *  读取CacheKey配置文件
 */
public class ChinaaccCacheKeyXmlReader {
	public static InputStream getReader(String filename) throws IOException {
		return ChinaaccCacheKeyXmlReader.class.getResourceAsStream("/" + filename);
	}
}
