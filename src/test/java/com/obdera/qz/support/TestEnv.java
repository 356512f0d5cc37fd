package com.obdera.qz.support;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;
import com.obdera.adapter.RequestParamInterface;
import com.obdera.stubs.MongoStandIn;

/**
 * Test set-up: a fresh SQLite file for SqlMapTemplate, the schema applied, and the MongoDB stand-in
 * started. Each test class runs in its own JVM (surefire reuseForks=false), so each starts empty.
 */
public class TestEnv {

	/**
	 * Null until init has run. Also the JDBC URL used by sql and rows.
	 */
	private static String url;

	public static synchronized void init() throws Exception {
		if (url == null) {
			// createTempFile only reserves a unique name. The file is removed so the first
			// connection creates it, and deleteOnExit removes it when the JVM ends.
			File db = File.createTempFile("qz-test", ".db");
			db.delete();
			db.deleteOnExit();
			url = "jdbc:sqlite:" + db.getAbsolutePath();
			// Must be set before the first SqlMapTemplate call below, the one that applies the
			// schema.
			System.setProperty("qz.jdbc.url", url);
			MongoStandIn.start();
			// first use applies the schema
			SqlMapTemplate.selectList("test", "memcache.selectQZ_OPTION", java.util.Arrays.asList(0));
		}
	}

	/** runs plain SQL statements (fixtures) on the test database */
	public static void sql(String... statements) throws Exception {
		// Lets fixtures run even before any test class has called init.
		init();
		// A new connection for each call, closed even when a statement fails. Statements run in
		// the order given.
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

	/** reads rows of the test database as column label to value */
	public static List<Map<String, Object>> rows(String sql) throws Exception {
		init();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Connection conn = DriverManager.getConnection(url);
		try {
			ResultSet rs = conn.createStatement().executeQuery(sql);
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				// JDBC columns are 1-based. Labels keep SQL aliases as the keys.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		} finally {
			conn.close();
		}
		return rows;
	}

	/** the caller's request parameters, name then value */
	public static RequestParamInterface request(Object... kv) {
		// Values are stored as their String.valueOf text, so a null value becomes "null" rather
		// than absent. Names must be Strings and come in pairs.
		final Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], String.valueOf(kv[i + 1]));
		}
		return new RequestParamInterface() {
			public Byte getByte(String name) {
				// An absent name gives null. Text that is not a number throws
				// NumberFormatException.
				return m.get(name) == null ? null : Byte.valueOf(m.get(name));
			}

			public Integer getInteger(String name) {
				return m.get(name) == null ? null : Integer.valueOf(m.get(name));
			}

			public String getString(String name) {
				return m.get(name);
			}
		};
	}
}
