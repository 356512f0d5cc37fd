/*
 * Lazily loads the savePaperProp.properties settings once and returns that same Configuration to
 * every caller.
 */
package com.obdera.qz.savefactory.util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class LoadProp {
	private LoadProp(){};
	private static Configuration uniqueInstance;
	public static synchronized Configuration getInstance(){
		if(uniqueInstance == null){
			try {
				uniqueInstance = new PropertiesConfiguration("savePaperProp.properties");
			} catch (ConfigurationException e) {
				// Load failures become unchecked; uniqueInstance stays null, so the next call
				// retries.
				throw new RuntimeException(e);
			}
		}
		return uniqueInstance;
	}
}
