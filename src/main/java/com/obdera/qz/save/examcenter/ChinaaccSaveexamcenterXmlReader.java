/*
 * Opens a named file from the classpath root as a stream, because the leading slash stops the name
 * from resolving against this class's package.
 */
package com.obdera.qz.save.examcenter;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccSaveexamcenterXmlReader {

	public static InputStream getReader(String fileName) throws IOException {
		return ChinaaccSaveexamcenterXmlReader.class.getResourceAsStream("/" + fileName);
	}
}
