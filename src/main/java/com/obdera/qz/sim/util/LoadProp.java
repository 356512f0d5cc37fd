/*
 * Loads simexamCacheKey.properties on the first call and returns the same Configuration on every
 * later call. The method is synchronized, so concurrent first calls load the file only once.
 */
package com.obdera.qz.sim.util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class LoadProp {
	private static Configuration uniqueInstance;

	private LoadProp() {
	}

	public static synchronized Configuration getInstance() {
		if (uniqueInstance == null) {
			try {
				uniqueInstance = new PropertiesConfiguration(
						"simexamCacheKey.properties");
			} catch (ConfigurationException e) {
				// A load failure leaves the instance null, so the next call tries again.
				throw new RuntimeException(e);
			}

		}
		return uniqueInstance;
	}
}
