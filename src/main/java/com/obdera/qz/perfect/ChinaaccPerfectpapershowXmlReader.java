/*
 * Opens a named classpath resource, resolved from the classpath root because of the leading slash.
 */
package com.obdera.qz.perfect;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccPerfectpapershowXmlReader {

	public static InputStream getReader(String name) throws IOException {
		return ChinaaccPerfectpapershowXmlReader.class
				.getResourceAsStream("/" + name);
	}
}
