package com.obdera.qz.support;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;
import com.obdera.stubs.MongoStandIn;

/**
 * Test set-up: a fresh SQLite file for SqlMapTemplate, the schema applied, and the MongoDB stand-in
 * started. Each test class runs in its own JVM (surefire reuseForks=false), so each starts empty.
 */
public class TestEnv {

	private static String url;

	public static synchronized void init() throws Exception {
		if (url == null) {
			File db = File.createTempFile("qz-test", ".db");
			db.delete();
			db.deleteOnExit();
			url = "jdbc:sqlite:" + db.getAbsolutePath();
			System.setProperty("qz.jdbc.url", url);
			MongoStandIn.start();
			// first use applies the schema
			SqlMapTemplate.selectList("test", "memcache.selectQZ_OPTION", java.util.Arrays.asList(0));
		}
	}

	/** runs plain SQL statements (fixtures) on the test database */
	public static void sql(String... statements) throws Exception {
		init();
		Connection conn = DriverManager.getConnection(url);
		try {
			Statement st = conn.createStatement();
			for (String s : statements) {
				st.execute(s);
			}
		} finally {
			conn.close();
		}
	}
}
