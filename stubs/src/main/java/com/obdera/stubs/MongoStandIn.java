package com.obdera.stubs;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.configuration.PropertiesConfiguration;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for the MongoDB server: mongo-java-server with its in-memory backend, bound where
 * mongodb.properties "host" points. Tests call start() before the first Mongo use; under
 * mvn jetty:run the override descriptor (stubs/jetty/override-web.xml) registers it as a listener.
 */
public class MongoStandIn implements ServletContextListener {

	private static MongoServer server;

	public static synchronized void start() {
		if (server == null) {
			try {
				String[] host = new PropertiesConfiguration("mongodb.properties").getStringArray("host")[0].split(":");
				MongoServer s = new MongoServer(new MemoryBackend());
				s.bind(host[0], host.length > 1 ? Integer.parseInt(host[1]) : 27017);
				server = s;
			} catch (Exception e) {
				throw new IllegalStateException("MongoDB stand-in: " + e.getMessage(), e);
			}
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.shutdownNow();
			server = null;
		}
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		start();
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		stop();
	}
}
