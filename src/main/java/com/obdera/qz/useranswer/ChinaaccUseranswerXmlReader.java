/*
 * Opens a resource from the classpath root; the leading slash keeps the name from resolving
 * relative to this class's package.
 */
package com.obdera.qz.useranswer;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Description:完成所有sql map xml配置文件的读取
 * 
 */
public class ChinaaccUseranswerXmlReader {

	
	public static InputStream getReader(String fileName) throws IOException {
		return ChinaaccUseranswerXmlReader.class.getResourceAsStream("/"+fileName);
	}
	

}
