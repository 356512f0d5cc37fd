/*
 * JSP simple tag that renders a question type's description through quesTypeShowDesc.ftl. It
 * writes nothing when that description is null, empty or whitespace only.
 */
package com.obdera.qz.questype;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.questype.tag.SimpleTemplateTagSupport;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

import org.apache.commons.lang.StringUtils;

/**
 * 题型说明
 * 
 */
public class QuesTypeShowDesc extends SimpleTemplateTagSupport {

	private PaperQuesTypeShow quesTypeShow = null;

	public void doTag() throws JspException, IOException {
		cfg = LoadTemplate.getInstance();
		Map<String, Object> root = new HashMap<String, Object>();
		// 题型说明
		String quesTypeDesc = quesTypeShow.getQuesTypeDesc();
		// isNotBlank rejects values such as "  ", so no empty description block is emitted and the
		// template is never processed.
		if (StringUtils.isNotBlank(quesTypeDesc)) {
			root.put("quesTypeDesc", quesTypeDesc);
			TemplateUtil.process(this.getJspContext().getOut(), cfg,
							"quesTypeShowDesc.ftl", root);
		}
	}

	public PaperQuesTypeShow getQuesTypeShow() {
		return quesTypeShow;
	}

	public void setQuesTypeShow(PaperQuesTypeShow quesTypeShow) {
		this.quesTypeShow = quesTypeShow;
	}

}
