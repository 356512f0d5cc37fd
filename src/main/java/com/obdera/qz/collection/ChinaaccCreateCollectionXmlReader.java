/*
 * Opens a classpath resource by path from the classpath root, returning null if it does not exist.
 */
package com.obdera.qz.collection;

import java.io.IOException;
import java.io.InputStream;

/**
 * 收藏的xml读取器
 * 
 * 
 */
public class ChinaaccCreateCollectionXmlReader {
	public static InputStream getReader(String url) throws IOException {
		return ChinaaccCreateCollectionXmlReader.class.getResourceAsStream("/" + url);
	}

}
