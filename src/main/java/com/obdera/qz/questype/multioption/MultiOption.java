/*
 * JSP simple tag that renders a multiple-choice question by filling a data map and handing it to a
 * FreeMarker template. doTag writes nothing unless quesType is 2. Otherwise it first calls the
 * base class commonSet, which sets cfg and adds the shared entries, then adds the serial number,
 * option list and separator. The hiddQuesOption flag picks one of two templates. Defaults for null
 * attributes are written back into the fields.
 */
package com.obdera.qz.questype.multioption;

import com.obdera.qz.domain.createpaper.QzQuestionOption;
import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 多选
 * 
 * 
 */
public class MultiOption extends QuesTypeTagSupport {
	private List<QzQuestionOption> optionList;
	private Integer serialNum;
	private Boolean hiddQuesOption;// 可空,默认false
	private Boolean multiLine;// 选项显示方式,可空,换行显示 其它
	private String separator;// 选项分隔符,可空,默认"、"

	@Override
	public void doTag() throws JspException, IOException {
		// Only type 2 is rendered; any other type leaves the page output untouched.
		if (quesType != 2)
			return;
		final Map<String, Object> data = new HashMap<String, Object>();
		this.commonSet(data);
		data.put("serialNum", serialNum);
		data.put("optionList", optionList);
		// A null or empty separator becomes "、", and the default is stored in the field as well as
		// in the map.
		if (separator == null || "".equals(separator)) {
			separator = "、";
		}
		data.put("separator", separator);
		if (hiddQuesOption == null) {
			hiddQuesOption = false;
		}
		// Only the optionNoQuesOpt template receives multiLine, defaulted to false when null;
		// option.ftl gets no multiLine key.
		if (hiddQuesOption) {
			if (multiLine == null) {
				multiLine = false;
			}
			data.put("multiLine", multiLine);
			TemplateUtil.process(getJspContext().getOut(), cfg, "multioption/optionNoQuesOpt.ftl", data);
		} else {
			TemplateUtil.process(getJspContext().getOut(), cfg, "multioption/option.ftl", data);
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

}
