/*
 * Opens a classpath resource as a stream, resolving the given name from the classpath root rather
 * than this package.
 */
package com.obdera.qz.dbflag;

import java.io.IOException;
import java.io.InputStream;

/**
 * 获取配置信息
 */
public class ChinaaccDbflagXmlReader {

	public static InputStream getReader(String fileName)throws IOException {
		return ChinaaccDbflagXmlReader.class.getResourceAsStream("/" + fileName);
	}
}
