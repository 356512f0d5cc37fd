/*
 * Opens a classpath resource by name from the root, returning null when it is absent.
 */
package com.obdera.qz.sim;

import java.io.IOException;
import java.io.InputStream;

public class ChinaaccCreateSimExamXmlReader {

	 public  static InputStream getReader(String filename) throws IOException{
		 return  ChinaaccCreateSimExamXmlReader.class.getResourceAsStream("/"+filename); 
	 }
}
