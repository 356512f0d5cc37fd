package com.cdeledu.rad3.ibatis2;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import com.ibatis.common.beans.ProbeFactory;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

/**
 * Stand-in for the maker's iBatis 2 wrapper (rad3 SqlMapTemplate). Every sqlMapID (...Read, ...Write,
 * ...bakRead) is served by one SqlMapClient built from sqlmap-config.xml over one SQLite database, whose
 * url is jdbc.properties "url", or the system property "qz.jdbc.url" when set. The schema (schema.sql)
 * is applied on first use.
 */
public class SqlMapTemplate {

	private static SqlMapClient client;

	private static synchronized SqlMapClient getClient(String sqlMapID) throws SQLException {
		if (client == null) {
			try {
				Properties props = Resources.getResourceAsProperties("jdbc.properties");
				if (System.getProperty("qz.jdbc.url") != null) {
					props.setProperty("url", System.getProperty("qz.jdbc.url"));
				}
				Reader reader = Resources.getResourceAsReader("sqlmap-config.xml");
				SqlMapClient c = SqlMapClientBuilder.buildSqlMapClient(reader, props);
				applySchema(c);
				client = c;
			} catch (SQLException e) {
				throw e;
			} catch (Exception e) {
				throw new SQLException("sqlmap " + sqlMapID + ": " + e.getMessage(), e);
			}
		}
		return client;
	}

	private static void applySchema(SqlMapClient c) throws Exception {
		InputStream in = SqlMapTemplate.class.getResourceAsStream("/schema.sql");
		String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
		Connection conn = c.getDataSource().getConnection();
		try {
			Statement st = conn.createStatement();
			for (String one : sql.split(";")) {
				if (one.trim().length() > 0) {
					st.execute(one);
				}
			}
			st.close();
		} finally {
			conn.close();
		}
	}

	public static Object selectObject(String sqlMapID, String statementID, Object param) throws SQLException {
		return getClient(sqlMapID).queryForObject(statementID, param);
	}

	public static List selectList(String sqlMapID, String statementID, Object param) throws SQLException {
		return getClient(sqlMapID).queryForList(statementID, param);
	}

	/**
	 * rows keyed by keyProperty, in their order; the whole row when valueProperty is null
	 */
	public static Map selectMap(String sqlMapID, String statementID, Object param, String keyProperty,
			String valueProperty) throws SQLException {
		Map<Object, Object> map = new LinkedHashMap<Object, Object>();
		for (Object row : getClient(sqlMapID).queryForList(statementID, param)) {
			map.put(ProbeFactory.getProbe(row).getObject(row, keyProperty),
					valueProperty == null ? row : ProbeFactory.getProbe(row).getObject(row, valueProperty));
		}
		return map;
	}

	public static Object insertObject(String sqlMapID, String statementID, Object param) throws SQLException {
		return getClient(sqlMapID).insert(statementID, param);
	}

	public static int update(String sqlMapID, String statementID, Object param) throws SQLException {
		return getClient(sqlMapID).update(statementID, param);
	}

	public static int delete(String sqlMapID, String statementID, Object param) throws SQLException {
		return getClient(sqlMapID).delete(statementID, param);
	}
}
