/*
 * Builds one shared MongoDB client when the class loads: the static block reads the properties
 * file named by MongoConstants into a static Configuration, then the private constructor reads
 * that configuration to build the client, which getMongoClient returns. Seed servers come from the
 * "host" entries, each written "host" or "host:port". If "mongodb.auth" is true, credentials are
 * attached; otherwise default options are used. setConfig replaces the configuration but does not
 * rebuild the already created client.
 */
package com.obdera.qz.util;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MongoClient Object
 * 
 */
public class MongoClientHelp implements Serializable {

	private static Log log = LogFactory.getLog(MongoClientHelp.class);

	private static Configuration config = null;

	/**
	 * 默认端口
	 */
	private static final int DEFAULTPORT = 27017;

	/**
	 * MongoClient Object
	 */
	private MongoClient mongoClient = null;
	private static final MongoClientHelp instance;
	static {
		try {
			// If the file cannot be read, class initialization fails, so every later use of this
			// class also fails.
			config = new PropertiesConfiguration(
					MongoConstants.mongoDBPropertyFileName);
		} catch (ConfigurationException e) {
			log.error("reading mongodb.properties error！", e);
			throw new IllegalStateException("reading mongodb.properties error！", e);
		}
		// Must run after config is assigned, because the constructor reads it through getConfig.
		instance = new MongoClientHelp();
	}

	public static MongoClient getMongoClient() {
		return instance.mongoClient;
	}

	private MongoClientHelp() {
		java.util.List<MongoCredential> credentials = new ArrayList<MongoCredential>();
		try {
			String db = getConfig().getString("mongodb.db");
			// Commons Configuration's getBoolean without a default throws when the key is absent,
			// so mongodb.auth must be present.
			boolean auth = getConfig().getBoolean("mongodb.auth");
			// 进行权限验证
			if (auth) {

				String username = getConfig().getString("mongodb.username");
				String pwd = getConfig().getString("mongodb.pwd");

				MongoCredential credential = MongoCredential
						.createMongoCRCredential(username, db,
								pwd.toCharArray());
				credentials.add(credential);

				// Scans indices 1 to 99 and skips any index whose mongodb.db.i is empty. For
				// example, with db.1 and db.3 set, the client gets three credentials in total.
				for (int i = 1; i < 100; i++) {
					try {
						db = getConfig().getString("mongodb.db." + i);

						username = getConfig().getString("mongodb.username." + i);
						pwd = getConfig().getString("mongodb.pwd." + i);

						if (StringUtils.isNotEmpty(db)) {
							MongoCredential credentiali = MongoCredential
									.createMongoCRCredential(username, db,
											pwd.toCharArray());
							credentials.add(credentiali);
						}

					} catch (Exception e) {
						log.error("e=" + e);
						// Any failure for index i, such as a missing password, stops construction
						// and names the offending key.
						throw new IllegalStateException("mongodb.db." + i, e);

					}
				}

				// In this branch no options are passed, so the driver's defaults apply.
				mongoClient = new MongoClient(getSeeds(), credentials);

			} else {
				mongoClient = new MongoClient(getSeeds(), getOptions());

			}

			MongoClientOptions.Builder builder = MongoClientOptions.builder();

			builder.connectTimeout(20);

			builder.maxWaitTime(2 * 60 * 1000);

			builder.connectionsPerHost(100);

		} catch (NumberFormatException e) {
			log.error("the port must be number！", e);
			// Only getSeeds parses ports, and a bad port is rethrown unchanged.
			throw e;
		} catch (UnknownHostException e) {
			log.error("the host is fault！", e);
			throw new IllegalStateException("the host is fault！", e);
		}
	}

	private MongoClientOptions getOptions() {
		MongoClientOptions.Builder builder = new MongoClientOptions.Builder();
		return builder.build();
	}

	private List<ServerAddress> getSeeds() throws NumberFormatException,
			UnknownHostException {
		List<ServerAddress> seeds = new ArrayList<ServerAddress>();
		// A comma-separated value yields several entries. For example, "a:27018,b" gives a:27018
		// and b:27017.
		String[] hostPorts = config.getStringArray("host");
		String[] hp = null;
		String host = null;
		int port = 0;
		for (String hostPort : hostPorts) {
			hp = hostPort.split(":");
			if (hp != null && hp.length > 0) {
				if (hp.length == 1) {
					host = hp[0];
					port = DEFAULTPORT;
				} else {
					host = hp[0];
					port = Integer.parseInt(hp[1]);
				}
			} else {
				host = "127.0.0.1";
				port = DEFAULTPORT;
			}
			seeds.add(new ServerAddress(host, port));
		}
		return seeds;
	}

	/**
	 * 设置配置文件，模拟实际配置的情况
	 * 
	 * @param configuration
	 */
	public static void setConfig(Configuration configuration) {
		MongoClientHelp.config = configuration;
	}

	public static Configuration getConfig() {
		return config;
	}

	public static void main(String[] args) throws Exception {

		// Prints true, since both calls return the same static instance's client.
		System.out.println(getMongoClient().equals(getMongoClient()));

	}

}
