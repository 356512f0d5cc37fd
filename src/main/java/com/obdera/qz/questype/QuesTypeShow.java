/*
 * JSP simple tag that renders a paper question-type heading. It passes the PaperQuesTypeShow
 * object to quesTypeShow.ftl under the key quesTypeShow and writes the result to the page.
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

/**
 * 题型-展示
 * 
 */
public class QuesTypeShow extends SimpleTemplateTagSupport {

	private PaperQuesTypeShow quesTypeShow = null;

	public void doTag() throws JspException, IOException {
		cfg = LoadTemplate.getInstance();
		Map<String, Object> root = new HashMap<String, Object>();
		// There is no null check here, so an omitted attribute reaches the template as a null
		// model value.
		root.put("quesTypeShow", quesTypeShow);
		TemplateUtil.process(this.getJspContext().getOut(), cfg,
				"quesTypeShow.ftl", root);
	}

	public PaperQuesTypeShow getQuesTypeShow() {
		return quesTypeShow;
	}

	public void setQuesTypeShow(PaperQuesTypeShow quesTypeShow) {
		this.quesTypeShow = quesTypeShow;
	}

}
