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
		StringBuilder filePath = new StringBuilder();
		filePath.append("/").append(url);
		InputStream inputStream = ChinaaccCreateCollectionXmlReader.class.getResourceAsStream(filePath.toString());  
		return inputStream;
	}

}
