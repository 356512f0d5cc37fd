package com.obdera.qz.compaper;

import java.io.IOException;
import java.io.InputStream;

/**
 * 功能：为使系统解耦，使用此工具读取模块中需要用到的配置文件的流。
 */
public class ChinaaccComPaperUtilXmlReader {

	/**
	 * 功能：取得每个配置文件的流
	 */
	public static InputStream getReader(String fileName) throws IOException {
		// Leading slash resolves from the classpath root; a missing file returns null.
		return ChinaaccComPaperUtilXmlReader.class.getResourceAsStream("/" + fileName);
	}
}
