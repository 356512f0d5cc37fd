/*
 * Opens a classpath resource by name from the classpath root, returning null if it is absent.
 */
package com.obdera.qz.examcenter;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从classpath根目录读取xml文件
 */
public class ChinaaccCreateexamcenterXmlReader {
	public static InputStream getReader(String xmlFile) throws IOException{
		return ChinaaccCreateexamcenterXmlReader.class.getResourceAsStream("/"+xmlFile);
		
	}
}
