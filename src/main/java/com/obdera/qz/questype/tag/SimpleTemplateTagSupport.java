/*
 * Base simple tag holding a FreeMarker configuration, a resource path and a static-file version
 * for subclasses. Nothing here assigns cfg, so a subclass has to set it.
 */
package com.obdera.qz.questype.tag;

import freemarker.template.Configuration;

import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * 简单抽象标签。
 * 
 * 
 */
public class SimpleTemplateTagSupport extends SimpleTagSupport {
	/** freemarker模板配置 */
	protected Configuration cfg;
	/** 公共资源路径 */
	protected String _resfileLoc;
	protected String staticversion;// 静态文件版本号

	public String get_resfileLoc() {
		return _resfileLoc;
	}

	public void set_resfileLoc(String _resfileLoc) {
		this._resfileLoc = _resfileLoc;
	}

	public String getStaticversion() {
		return staticversion;
	}

	public void setStaticversion(String staticversion) {
		this.staticversion = staticversion;
	}
}
