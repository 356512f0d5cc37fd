/*
 * Opens a named classpath resource relative to the classpath root, returning null when it does not
 * exist.
 */
package com.obdera.qz.questype;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccQuesTypeShowXmlReader {
    public static InputStream getReader(String fileName) throws IOException {
        return ChinaaccQuesTypeShowXmlReader.class.getResourceAsStream("/" + fileName);
    }
}
