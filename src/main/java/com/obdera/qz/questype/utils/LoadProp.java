/*
 * Lazily loads and caches five configuration sources in static fields. Each synchronized getter
 * builds its source on the first call and returns the cached object on later calls. The Commons
 * Configuration sources (static resources and analy) throw a RuntimeException when loading fails.
 * The java.util.Properties sources (FreeMarker settings and the two language packs) only print the
 * error and keep whatever was loaded.
 */
package com.obdera.qz.questype.utils;

import java.io.IOException;
import java.util.Properties;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * 
 * <p>获取properties配置文件内容
 * <p>使用了单例模式
 */
public class LoadProp {

	private static Configuration uniqueInstance = null;// 静态配置
	private static Properties freeMarkerProp = null;// freemarker配置
	private static Configuration parentAnalyProp = null;// 截图、计算器
	private static Properties	enlangProp	= null;//--语言包配置
	private static Properties	cnlangProp	= null;//--语言包配置

	/**
	 * Private constructor, so the class is used only through its static getters.
	 */
	private LoadProp() {
	}

	public static synchronized Configuration getInstance() {
		if (uniqueInstance == null) {
			try {
				//单例模式：获取静态资源配置文件
				uniqueInstance = new PropertiesConfiguration("staticResource.properties");
			} catch (ConfigurationException e) {
				// uniqueInstance stays null after a failure, so the next call tries to load the
				// file again.
				throw new RuntimeException(e);
			}
		}
		return uniqueInstance;
	}
	
	/**
	 * 得到用来创建模板的properties
	 * @return
	 */
	public static synchronized Properties getFreeMarkerProp(){
		if(freeMarkerProp == null){
			// The object is assigned before loading, so after a failed load the empty or partial
			// Properties stays cached and is never reloaded.
			freeMarkerProp = new Properties();
			try {
				// The file is looked up through the calling thread's context class loader, that
				// is, on its classpath.
				freeMarkerProp.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("freemarker.properties"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return freeMarkerProp;
	}
	
	/**
	 * 获取analy.properties配置
	 * @return
	 */
	public static synchronized Configuration getParentAnalyProp(){
		if(parentAnalyProp == null){
			try {
				parentAnalyProp = new PropertiesConfiguration("analy.properties");
			} catch (ConfigurationException e) {
				throw new RuntimeException(e);
			}
		}
		return parentAnalyProp;
	}
	
	/**
	 * 获取英文语言包配置
	 * @return
	 */
	public static synchronized Properties getENLangProp(){
		if(enlangProp == null){
			enlangProp = new Properties();
			try {
				//----TODO 写死了，修改要获取到传递过来的类型--TargetType
				enlangProp.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("cdel.paper.en-US.properties"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return enlangProp;
	}
	
	/**
	 * 获取语言包配置
	 * @return
	 */
	public static synchronized Properties getCNLangProp(){
		if(cnlangProp == null){
			cnlangProp = new Properties();
			try {
				//----TODO 写死了，修改要获取到传递过来的类型--TargetType
				cnlangProp.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("cdel.paper.zh-CN.properties"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cnlangProp;
	}
	
}
