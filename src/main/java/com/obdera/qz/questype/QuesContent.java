/*
 * JSP simple tag that renders a question's serial number and content through qzContent.ftl. The
 * setters receive the tag attributes. doTag fills defaults, builds a new model map from the fields
 * and writes the rendered template to the page output.
 */
package com.obdera.qz.questype;

import com.obdera.qz.questype.tag.SimpleTemplateTagSupport;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 题目内容，题目序号
 * 
 */
public class QuesContent extends SimpleTemplateTagSupport {

	private Integer questionID;

	// 展示题号
	private Integer showSerialNum;
	// 是否要隐藏题目的序号
	private Boolean needHiddQnum;
	// 是否要隐藏content
	private Boolean needHiddContent;
	private String content;
	// 序号内容分离符
	private String separator;

	/**
	 * Unlike the sub-question tag, this one has a needHiddQnum flag and passes no index, brackets
	 * type or sub-question number flag.
	 */
	public void doTag() throws JspException, IOException {
		cfg = LoadTemplate.getInstance();
		Map<String, Object> root = new HashMap<String, Object>();
		// Both hide flags default to false when the attribute is omitted, and the defaults are
		// stored back into the fields.
		if (needHiddQnum == null) {
			needHiddQnum = false;
		}
		if (needHiddContent == null) {
			needHiddContent = false;
		}
		// A null or empty separator becomes 、, the same default the sub-question tag uses.
		if (separator == null || "".equals(separator)) {
			separator = "、";
		}
		root.put("separator", separator);
		root.put("needHiddQnum", needHiddQnum);
		root.put("needHiddContent", needHiddContent);
		// questionID, showSerialNum and content have no defaults and go to the template as null
		// when unset.
		root.put("questionID", questionID);
		root.put("showSerialNum", showSerialNum);
		root.put("content", content);
		TemplateUtil.process(this.getJspContext().getOut(), cfg,
				"qzContent.ftl", root);
	}

	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public Integer getShowSerialNum() {
		return showSerialNum;
	}

	public void setShowSerialNum(Integer showSerialNum) {
		this.showSerialNum = showSerialNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Boolean getNeedHiddContent() {
		return needHiddContent;
	}

	public void setNeedHiddContent(Boolean needHiddContent) {
		this.needHiddContent = needHiddContent;
	}

	public Boolean getNeedHiddQnum() {
		return needHiddQnum;
	}

	public void setNeedHiddQnum(Boolean needHiddQnum) {
		this.needHiddQnum = needHiddQnum;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

}
