/*
 * JSP simple tag that renders one sub-question's number and content through the childQzContent.ftl
 * template. The container fills the fields through the setters. doTag then supplies defaults for
 * missing values, copies every field into a fresh model map and writes the rendered template to
 * the page's writer.
 */
package com.obdera.qz.questype;

import com.obdera.qz.questype.tag.SimpleTemplateTagSupport;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class ChildQuesContent extends SimpleTemplateTagSupport {

	private Integer questionID;

	private Integer showSerialNum;
	// 小题序号
	private Integer index;
	private Byte bracketsType;
	private Byte xiaotiQuesNoFlag;
	// 是否要隐藏content
	private Boolean needHiddContent;
	private String content;

	// 序号内容分离符
	private String separator;

	@Override
	public void doTag() throws JspException, IOException {
		// cfg, inherited from the base tag, is fetched again from LoadTemplate on every render
		// before the template is processed.
		cfg = LoadTemplate.getInstance();
		Map<String, Object> root = new HashMap<String, Object>();
		// Defaults are written back into the fields rather than only into the model, so the
		// getters report them after a render.
		if (needHiddContent == null) {
			needHiddContent = false;
		}
		// Null and empty separators both fall back to 、, so an empty string can never reach the
		// template as a separator.
		if (separator == null || "".equals(separator)) {
			separator = "、";
		}
		root.put("separator", separator);
		root.put("needHiddContent", needHiddContent);
		root.put("questionID", questionID);
		root.put("showSerialNum", showSerialNum);
		root.put("index", index);
		root.put("bracketsType", bracketsType);
		// Only the hide flag, the separator and xiaotiQuesNoFlag get defaults. index,
		// bracketsType, questionID, showSerialNum and content reach the template as null when the
		// attribute is omitted.
		if (xiaotiQuesNoFlag == null) {
			xiaotiQuesNoFlag = 0;
		}
		root.put("xiaotiQuesNoFlag", xiaotiQuesNoFlag);
		root.put("content", content);
		// The template name is fixed, and the output goes to the current JSP context writer.
		TemplateUtil.process(this.getJspContext().getOut(), cfg,
				"childQzContent.ftl", root);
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

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Byte getBracketsType() {
		return bracketsType;
	}

	public void setBracketsType(Byte bracketsType) {
		this.bracketsType = bracketsType;
	}

	public Byte getXiaotiQuesNoFlag() {
		return xiaotiQuesNoFlag;
	}

	public void setXiaotiQuesNoFlag(Byte xiaotiQuesNoFlag) {
		this.xiaotiQuesNoFlag = xiaotiQuesNoFlag;
	}

	public Boolean getNeedHiddContent() {
		return needHiddContent;
	}

	public void setNeedHiddContent(Boolean needHiddContent) {
		this.needHiddContent = needHiddContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

}
