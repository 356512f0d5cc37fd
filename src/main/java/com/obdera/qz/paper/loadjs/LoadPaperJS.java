/*
 * Tag that emits the script block for a paper page by rendering paper/loadPaperJS.ftl. doTag
 * copies its attributes into a data map, substituting defaults for most unset ones.
 * PaperShowService then adds entries chosen by paperShowResource, and the context path, resource
 * version and resource path are added. When supportFlash is on, FlashService adds entries using
 * flashKey and the _currDSHResult property is put in too, all before the single render call.
 */
package com.obdera.qz.paper.loadjs;

import com.obdera.qz.paper.loadjs.service.FlashService;
import com.obdera.qz.paper.loadjs.service.PaperShowService;
import com.obdera.qz.questype.tag.SimpleTemplateTagSupport;
import com.obdera.qz.questype.utils.LoadProp;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;
import com.obdera.qz.utils.TagUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

public class LoadPaperJS extends SimpleTemplateTagSupport {

	/**
	 * 是否需要waylevel专用的答案、解析、批注、提交功能等，不需要
	 */
	private Boolean supportText;
	
	/**
	 * Defaults to 0 in doTag when unset and is passed to the template unchanged.
	 */
	private Byte loadSubjectType;
	
	/**
	 * 是否需要分路、提交、收藏等功能，默认FALSE
	 */
	private Boolean supportLeftMenu;
	/**
	 * 是否有分路功能，默认FALSE 
	 */
	private Boolean supportFenlu;
	
	/**
	 * 是否需要填空智能组卷功能，默认FALSE
	 */
	private Boolean supportFill;

	/**
	 * 是否需要自动提交答案
	 */
	private Boolean supportFlash;
	
	/**
	 * 自动提交缓存key
	 */
	private String flashKey;
	
	/**
	 * 是否需要显示考试计时
	 */
	private Boolean supportTimer;
	
	/**
	 * Defaults to false in doTag when unset.
	 */
	private Boolean formSubmit;
	
	/**
	 * Defaults to false in doTag when unset.
	 */
	private Boolean isNeedLog;
	
	/**
	 * Defaults to 0 in doTag when unset.
	 */
	private Integer lang;
	
	private Boolean supportUpload;


	private String paperShowResource;// paperShow配置的资源来源

	@Override
	public void doTag() throws JspException, IOException {

		cfg = LoadTemplate.getInstance();
		Map<String, Object> data = new HashMap<String, Object>();
		
		// supportText is put before any defaulting and has no default, so the template may receive
		// null for it; the same holds for supportFenlu, supportFill and supportTimer.
		data.put("supportText", supportText);

		// Defaults are stored back into the fields, so the getters report them after doTag:
		// loadSubjectType 0, formSubmit false, supportLeftMenu false, isNeedLog false, lang 0,
		// supportUpload true, supportFlash false.
		if(this.loadSubjectType==null){
			this.loadSubjectType=0;
		}
		
		if(formSubmit==null){
			formSubmit=false;
		}
		
		if(this.supportLeftMenu==null){
			this.supportLeftMenu=false;
		}
		
		if(this.isNeedLog==null){
			this.isNeedLog=false;
		}
		
		if(this.lang==null){
			this.lang=0;
		}
		
		if(this.supportUpload==null){
			this.supportUpload=true;
		}
		// This default must stay ahead of if(supportFlash) below, which unboxes the field and
		// would throw NullPointerException on null.
		if(this.supportFlash==null){
			this.supportFlash=false;
		}
		
		
		data.put("loadSubjectType", loadSubjectType);
		data.put("supportFenlu", supportFenlu);
		data.put("supportFill", supportFill);
		data.put("supportLeftMenu", supportLeftMenu);
		data.put("supportFlash", supportFlash);
		data.put("supportTimer", supportTimer);			
		data.put("formSubmit", formSubmit);
		data.put("supportUpload", supportUpload);
		data.put("isNeedLog", isNeedLog);
		data.put("lang", lang);
		
		
		// A blank value (null, empty or whitespace) falls back to "param".
		if(StringUtils.isBlank(paperShowResource)){
			paperShowResource="param";
		}
		PaperShowService.setPaperShow(paperShowResource, data, (PageContext)this.getJspContext());
		
		// The JSP context is cast to PageContext here and in the service calls, so a context of
		// another type causes ClassCastException.
		HttpServletRequest request=TagUtils.getRequest((PageContext)this.getJspContext());
		TemplateUtil.setQzPath(data, request.getContextPath());
		TemplateUtil.setRecourseVersion(data, this.staticversion);
		TemplateUtil.setRecoursePath(data, this._resfileLoc);
		//是否开启试题自动提交功能
		if(supportFlash){
			FlashService.setTFlash(data, (PageContext)this.getJspContext(), this.flashKey);				
			data.put("_currDSHResult", LoadProp.getInstance().getString("_currDSHResult"));
		}
		
		TemplateUtil.process(this.getJspContext().getOut(),
				cfg, "paper/loadPaperJS.ftl", data);
	}

	public Boolean getSupportText() {
		return supportText;
	}

	public void setSupportText(Boolean supportText) {
		this.supportText = supportText;
	}


	public Byte getLoadSubjectType() {
		return loadSubjectType;
	}

	public void setLoadSubjectType(Byte loadSubjectType) {
		this.loadSubjectType = loadSubjectType;
	}
	
	public Boolean getSupportFill() {
		return supportFill;
	}

	public void setSupportFill(Boolean supportFill) {
		this.supportFill = supportFill;
	}

	public Boolean getSupportFenlu() {
		return supportFenlu;
	}

	public void setSupportFenlu(Boolean supportFenlu) {
		this.supportFenlu = supportFenlu;
	}

	public Boolean getSupportFlash() {
		return supportFlash;
	}

	public void setSupportFlash(Boolean supportFlash) {
		this.supportFlash = supportFlash;
	}

	public String getFlashKey() {
		return flashKey;
	}

	/**
	 * Read only when supportFlash is true.
	 */
	public void setFlashKey(String flashKey) {
		this.flashKey = flashKey;
	}
	
	public Boolean getSupportTimer() {
		return supportTimer;
	}

	public void setSupportTimer(Boolean supportTimer) {
		this.supportTimer = supportTimer;
	}
	
	public Boolean getFormSubmit() {
		return formSubmit;
	}

	public void setFormSubmit(Boolean formSubmit) {
		this.formSubmit = formSubmit;
	}
	
	public String getPaperShowResource() {
		return paperShowResource;
	}


	/**
	 * Passing null or a blank string leaves doTag to use "param".
	 */
	public void setPaperShowResource(String paperShowResource) {
		this.paperShowResource = paperShowResource;
	}

	public Boolean getSupportLeftMenu() {
		return supportLeftMenu;
	}

	public void setSupportLeftMenu(Boolean supportLeftMenu) {
		this.supportLeftMenu = supportLeftMenu;
	}

	public Integer getLang() {
		return lang;
	}

	public void setLang(Integer lang) {
		this.lang = lang;
	}

	public Boolean getIsNeedLog() {
		return isNeedLog;
	}

	public void setIsNeedLog(Boolean isNeedLog) {
		this.isNeedLog = isNeedLog;
	}

	public Boolean getSupportUpload() {
		return supportUpload;
	}
	
	public void setSupportUpload(Boolean supportUpload) {
		this.supportUpload = supportUpload;
	}

}
