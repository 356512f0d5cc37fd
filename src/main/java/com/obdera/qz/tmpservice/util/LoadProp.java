/*
 * Loads tmpserviceProp.properties on first use and gives every caller the same Configuration.
 */
package com.obdera.qz.tmpservice.util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * 加载配置文件
 * 
 */
public class LoadProp {
	private LoadProp() {

	}

	private static Configuration uniqueInstance;

	/**
	 * Synchronized so concurrent first calls load the file once; a load failure is thrown
	 * unchecked and retried next call.
	 */
	public synchronized static Configuration getInstance() {
		if (uniqueInstance == null) {
			try {
				uniqueInstance = new PropertiesConfiguration("tmpserviceProp.properties");
			} catch (ConfigurationException e) {
				throw new RuntimeException(e);
			}
		}
		return uniqueInstance;
	}
}
