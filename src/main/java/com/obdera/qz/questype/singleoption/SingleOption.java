/*
 * JSP simple tag that renders a single-choice question of type 1 through FreeMarker. It shares the
 * MultiOption flow: commonSet, then serial number, options and separator. It also puts lang,
 * defaulting to 0. When the options are hidden, optionNoQuesOpt is used. Otherwise showType
 * chooses between radio buttons and a drop-down list, and the list gets a language-dependent first
 * entry.
 */
package com.obdera.qz.questype.singleoption;

import com.obdera.qz.domain.createpaper.QzQuestionOption;
import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 单选
 * 
 * 
 */
public class SingleOption extends QuesTypeTagSupport {
	private List<QzQuestionOption> optionList;
	private Integer serialNum;
	private Boolean hiddQuesOption;// 可空,默认false
	private Boolean multiLine;// 选项显示方式,可空,换行显示 其它
	private String separator;// 选项分隔符,可空,默认"、"
	private Short showType;// 样式类型 0:单选按钮 其他:下拉列表
	private Integer lang;// 语言版本 0:中文,其他:英语

	@Override
	public void doTag() throws JspException, IOException {
		// Only type 1 is rendered; any other type writes nothing.
		if (quesType != 1)
			return;
		final Map<String, Object> data = new HashMap<String, Object>();
		this.commonSet(data);
		data.put("serialNum", serialNum);
		data.put("optionList", optionList);
		// A null lang is stored as 0, so later checks of lang == 0 treat a missing language as
		// Chinese.
		if (lang == null) {
			lang = 0;
		}
		data.put("lang", lang);
		if (separator == null || "".equals(separator)) {
			separator = "、";
		}
		data.put("separator", separator);
		if (hiddQuesOption == null) {
			hiddQuesOption = false;
		}
		if (hiddQuesOption) {
			if (multiLine == null) {
				multiLine = false;
			}
			data.put("multiLine", multiLine);
			TemplateUtil.process(getJspContext().getOut(), cfg, "singleoption/optionNoQuesOpt.ftl", data);
		} else {
			// A null or 0 showType renders singleoption/option.ftl. Any other value renders the
			// select template. Example: showType 3 with lang 1 gives firstOpt "Select...".
			if (showType != null && showType != 0) {
				if (lang == 0) {
					data.put("firstOpt", "--请选择--");
				} else {
					data.put("firstOpt", "Select...");
				}
				TemplateUtil.process(getJspContext().getOut(), cfg, "select/option.ftl", data);
			} else {
				TemplateUtil.process(getJspContext().getOut(), cfg, "singleoption/option.ftl", data);
			}
		}
	}

	public Integer getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(Integer serialNum) {
		this.serialNum = serialNum;
	}

	public List<QzQuestionOption> getOptionList() {
		return optionList;
	}

	public void setOptionList(List<QzQuestionOption> optionList) {
		this.optionList = optionList;
	}

	public Boolean getHiddQuesOption() {
		return hiddQuesOption;
	}

	public void setHiddQuesOption(Boolean hiddQuesOption) {
		this.hiddQuesOption = hiddQuesOption;
	}

	public Boolean getMultiLine() {
		return multiLine;
	}

	public void setMultiLine(Boolean multiLine) {
		this.multiLine = multiLine;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public Short getShowType() {
		return showType;
	}

	public void setShowType(Short showType) {
		this.showType = showType;
	}

	public Integer getLang() {
		return lang;
	}

	public void setLang(Integer lang) {
		this.lang = lang;
	}
}
