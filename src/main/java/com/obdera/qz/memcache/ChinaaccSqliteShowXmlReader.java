/*
 * Opens a stream on a resource found by file name at the classpath root.
 */
package com.obdera.qz.memcache;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取类路径下资源文件的读取类
 */
public class ChinaaccSqliteShowXmlReader {

	/**
	 * 按文件名从类路径根目录取得资源文件的流
	 */
	public static InputStream getReader(String fileName) throws IOException {
		// The leading "/" resolves the name from the classpath root, not from this class's
		// package.
		return ChinaaccSqliteShowXmlReader.class.getResourceAsStream("/" + fileName);
	}

}
