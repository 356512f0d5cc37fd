package com.obdera.qz.util;

/**
 * MongoDB configuration
 *
 */
public class MongoConstants {

	/**
	 * MongoDB Connection configuration file<br>
	 * the host must like 192.168.135.25:27017,192.168.136.40:27017 <br>
	 * hostPort
	 */
	public static String mongoDBPropertyFileName = "mongodb.properties";

}
