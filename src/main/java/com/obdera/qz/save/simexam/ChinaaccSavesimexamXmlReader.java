/*
 * Opens a classpath resource by name, prefixing "/" so the name resolves from the classpath root.
 */
package com.obdera.qz.save.simexam;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccSavesimexamXmlReader {
	public static InputStream getReader(String fileName) throws IOException {
		return ChinaaccSavesimexamXmlReader.class
				.getResourceAsStream("/" + fileName);
	}
}
