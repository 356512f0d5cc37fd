/*
 * JSP tag that renders the option list for question type 3 through FreeMarker and writes nothing
 * for other types. The model holds the common entries, the serial number and the option list. The
 * hiddQuesOption flag picks between the two templates.
 */
package com.obdera.qz.questype.judgeoption;

import com.obdera.qz.domain.createpaper.QzQuestionOption;
import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class JudgeOption extends QuesTypeTagSupport {
	private List<QzQuestionOption> optionList;
	private Integer serialNum;
	private Boolean hiddQuesOption;
	private Boolean multiLine;

	public void doTag() throws JspException, IOException {
		if (this.quesType != 3) {
			return;
		}
		Map<String, Object> data = new HashMap<String, Object>();
		commonSet(data);
		data.put("serialNum", this.serialNum);
		data.put("optionList", this.optionList);
		// A null flag is written back to the field as false, so an unset attribute selects
		// option.ftl.
		if (this.hiddQuesOption == null) {
			this.hiddQuesOption = false;
		}
		if (this.hiddQuesOption) {
			// multiLine is read only in the optionNoQuesOpt.ftl branch, where null also defaults
			// to false; option.ftl never receives it.
			if (this.multiLine == null) {
				this.multiLine = false;
			}
			data.put("multiLine", this.multiLine);
			TemplateUtil.process(getJspContext().getOut(), this.cfg, "judgeoption/optionNoQuesOpt.ftl", data);
		} else {
			TemplateUtil.process(getJspContext().getOut(), this.cfg, "judgeoption/option.ftl", data);
		}
	}

	public Integer getSerialNum() {
		return this.serialNum;
	}

	public void setSerialNum(Integer serialNum) {
		this.serialNum = serialNum;
	}

	public List<QzQuestionOption> getOptionList() {
		return this.optionList;
	}

	public void setOptionList(List<QzQuestionOption> optionList) {
		this.optionList = optionList;
	}

	public Boolean getHiddQuesOption() {
		return this.hiddQuesOption;
	}

	public void setHiddQuesOption(Boolean hiddQuesOption) {
		this.hiddQuesOption = hiddQuesOption;
	}

	public Boolean getMultiLine() {
		return this.multiLine;
	}

	public void setMultiLine(Boolean multiLine) {
		this.multiLine = multiLine;
	}
}
