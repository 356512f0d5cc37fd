/*
 * JSP simple tag that renders a fill-in question of type 4. After commonSet it chooses the answer
 * button label from the Chinese or English property set according to lang. loadSubjectType then
 * picks one of four templates: editor, textarea, upload control or ATA editor.
 */
package com.obdera.qz.questype.text;

import com.obdera.qz.questype.tag.QuesTypeTagSupport;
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

/**
 * 填空
 * 
 * 
 */
public class Text extends QuesTypeTagSupport {
	private Byte loadSubjectType;// 加载科目类型,可空,默认加载EDIT编辑器
	// 0:EDIT编辑器 1:textarea多文本输入框 2:加载上传控件 其他:ATA编辑器
	private Integer lang;// 语言版本 0:中文,其他:英语

	@Override
	public void doTag() throws JspException, IOException {
		// Any type other than 4 renders nothing.
		if (quesType != 4)
			return;
		cfg = LoadTemplate.getInstance();
		final Map<String, Object> data = new HashMap<String, Object>();
		this.commonSet(data);
		if (lang == null) {
			lang = 0;
		}
		// A null lang is stored as 0, so the Chinese label is used. Any non-zero value reads
		// answerBtn from the English properties.
		if (lang == 0) {
			data.put("answerBtn", LoadProp.getCNLangProp().getProperty("answerBtn"));
		} else {
			data.put("answerBtn", LoadProp.getENLangProp().getProperty("answerBtn"));
		}
		TemplateUtil.setRecoursePath(data, _resfileLoc);
		// Mapping: null or 0 gives edit.ftl, 1 gives textarea.ftl, and 2 gives upload.ftl. Any
		// other value, for example 5, falls to ata.ftl.
		if (loadSubjectType == null || loadSubjectType == 0) {
			TemplateUtil.process(getJspContext().getOut(), cfg, "text/edit.ftl", data);
		} else if (loadSubjectType == 1) {// textarea多文本输入框
			TemplateUtil.process(getJspContext().getOut(), cfg, "text/textarea.ftl", data);
		} else if (loadSubjectType == 2) {
			// Only the upload variant needs the request, to pass its context path to the template.
			HttpServletRequest request = TagUtils.getRequest((PageContext) this.getJspContext());
			TemplateUtil.setQzPath(data, request.getContextPath());
			TemplateUtil.process(getJspContext().getOut(), cfg, "text/upload.ftl", data);
		} else {
			TemplateUtil.process(getJspContext().getOut(), cfg, "text/ata.ftl", data);
		}
	}

	public Byte getLoadSubjectType() {
		return loadSubjectType;
	}

	public void setLoadSubjectType(Byte loadSubjectType) {
		this.loadSubjectType = loadSubjectType;
	}

	public Integer getLang() {
		return lang;
	}

	public void setLang(Integer lang) {
		this.lang = lang;
	}
}
