/*
 * Custom JSP tag that renders the fill/option.ftl FreeMarker template for question type 9, passing
 * the shared model from commonSet plus the serial number; for any other question type it writes
 * nothing.
 */
package com.obdera.qz.questype.fill;

import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class Fill extends QuesTypeTagSupport {
	private Integer serialNum;

	public void doTag() throws JspException, IOException {
		if (this.quesType != 9) {
			return;
		}
		Map<String, Object> data = new HashMap<String, Object>();
		commonSet(data);
		data.put("serialNum", serialNum);
		TemplateUtil.process(getJspContext().getOut(), cfg, "fill/option.ftl", data);
	}

	public Integer getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(Integer serialNum) {
		this.serialNum = serialNum;
	}
}
