/*
 * Opens a classpath-root resource by file name; getResourceAsStream returns null rather than
 * throwing when nothing is found.
 */
package com.obdera.qz.chapterexam;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccCreatechapterexamXmlReader {
	
	/**
	 * 按文件名获取classpath根目录下的资源流
	 * @throws IOException 
	 */
	public static InputStream getReader(String filename) throws IOException{
		return ChinaaccCreatechapterexamXmlReader.class.getResourceAsStream("/"+filename);
	}
}
