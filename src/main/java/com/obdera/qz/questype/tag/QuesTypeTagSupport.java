/*
 * Base class for the question-type tags, holding the attributes all of them share. commonSet fills
 * the shared part of a template data map and also assigns cfg. Subclasses must therefore call it
 * before any TemplateUtil.process call that uses cfg. It also writes defaults and blanked values
 * back into the fields, so the fields reflect the last render.
 */
package com.obdera.qz.questype.tag;

import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;

import freemarker.template.Configuration;

import java.util.Map;

import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * 题目类型抽象标签。
 * 
 * 
 */
public class QuesTypeTagSupport extends SimpleTagSupport {
	/** freemarker模板配置 */
	protected Configuration cfg;
	/** 公共资源路径 */
	protected String _resfileLoc;
	protected Integer questionID;// 题目ID
	protected Integer quesType;// 题目类型 1:单选 2:多选 4:填空
	protected String userAnswer;// 用户做答
	protected Integer isAnalysisFlag;
	protected Integer editQuesID;
	protected String noEditQuesIDs;
	protected String staticversion;// 静态文件版本号
	protected Boolean hiddenUserAnswer;// 是否隐藏用户的做答结果，true：不可见，false：可见
	
	/**
	 * Puts questionID, userAnswer and the isNotAnalysis flag into the map. TemplateUtil derives
	 * that flag from isAnalysisFlag, editQuesID, noEditQuesIDs and questionID. It also adds the
	 * resource version and path entries.
	 */
	protected void commonSet(final Map<String, Object> data) {
		cfg = LoadTemplate.getInstance();
		data.put("questionID", questionID);
		// A null hiddenUserAnswer counts as false, which leaves the answer visible, and is stored
		// back.
		if(hiddenUserAnswer == null){
			hiddenUserAnswer = false;
		}
		if(hiddenUserAnswer){
			// The field itself is overwritten with "". Later reads of userAnswer on this tag
			// instance therefore also return an empty string.
			userAnswer = "";
		}
		data.put("userAnswer", userAnswer);
		data.put("isNotAnalysis", TemplateUtil.setIsNotAnalysis(isAnalysisFlag, editQuesID, noEditQuesIDs, questionID));
		TemplateUtil.setRecourseVersion(data, staticversion);
		TemplateUtil.setRecoursePath(data, _resfileLoc);
	}

	public String get_resfileLoc() {
		return _resfileLoc;
	}

	public void set_resfileLoc(String _resfileLoc) {
		this._resfileLoc = _resfileLoc;
	}

	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public Integer getQuesType() {
		return quesType;
	}

	public void setQuesType(Integer quesType) {
		this.quesType = quesType;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public Integer getIsAnalysisFlag() {
		return isAnalysisFlag;
	}

	public void setIsAnalysisFlag(Integer isAnalysisFlag) {
		this.isAnalysisFlag = isAnalysisFlag;
	}

	public Integer getEditQuesID() {
		return editQuesID;
	}

	public void setEditQuesID(Integer editQuesID) {
		this.editQuesID = editQuesID;
	}

	public String getNoEditQuesIDs() {
		return noEditQuesIDs;
	}

	public void setNoEditQuesIDs(String noEditQuesIDs) {
		this.noEditQuesIDs = noEditQuesIDs;
	}

	public String getStaticversion() {
		return staticversion;
	}

	public void setStaticversion(String staticversion) {
		this.staticversion = staticversion;
	}

	public Boolean getHiddenUserAnswer() {
		return hiddenUserAnswer;
	}

	public void setHiddenUserAnswer(Boolean hiddenUserAnswer) {
		this.hiddenUserAnswer = hiddenUserAnswer;
	}

}
