/*
 * Holds one lazily created FreeMarker Configuration. It loads templates from /templates/ on the
 * classpath and applies the settings returned by LoadProp.getFreeMarkerProp().
 */
package com.obdera.qz.questype.utils;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

/**  
 * 创建模板(单例模式)
 *
 */
public class LoadTemplate{
	 
	private static Configuration cfg = null;
	
	private LoadTemplate() {}
	
	/**
	 * 单例模式，一个应用应该有且仅有一个模板
	 * @return
	 */
	public static synchronized Configuration getInstance() {
		if (cfg == null) {
			// 模板配置信息
			cfg = new Configuration(Configuration.VERSION_2_3_22);
			cfg.setClassForTemplateLoading(LoadTemplate.class, "/templates/");// 模板所在包/templates
			try {
				cfg.setSettings(LoadProp.getFreeMarkerProp());// 载入模板配置文件
			} catch (TemplateException e1) {
				// An invalid setting is only printed; the configuration is still cached and
				// returned.
				e1.printStackTrace();
			}
		}
		return cfg;
	}
	
}
