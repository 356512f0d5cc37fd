/*
 * Loads a named resource from the classpath root and returns it as a stream.
 */
package com.obdera.qz.tmp;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccTmpBaseXmlReader {
	
	public static InputStream  getReader(String filename) throws IOException {
		return ChinaaccTmpBaseXmlReader.class.getResourceAsStream("/"+filename);
	}

}
