/*
 * Opens a classpath resource as a stream, and the added leading slash resolves the path from the
 * classpath root rather than this package.
 */
package com.obdera.qz.save.collection;

import java.io.IOException;
import java.io.InputStream;

/**
 * @desc: 读取Chinaacc中save\collection的相关xml文件
 */
public class ChinaaccSaveCollectionXmlReader {
	
	public static InputStream getReader(String path) throws IOException {
		return ChinaaccSaveCollectionXmlReader.class
				.getResourceAsStream("/" + path);
	}

}
