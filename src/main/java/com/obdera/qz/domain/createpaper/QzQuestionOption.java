package com.obdera.qz.domain.createpaper;

import java.io.Serializable;

/**
 * 题目选项
 */
public class QzQuestionOption implements Serializable {
	/** 题目ID */
	private Integer questionID;
	/** 选项 */
	private String quesOption;
	/** 选项内容 */
	private String quesValue;
	/** 顺序 */
	private Integer sequence;

	/**
	 * CacheUtil builds this field by field from QZ_OPTION, or it is read straight from SQLite
	 * rows; questionID is the key that groups options per question.
	 */
	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public String getQuesOption() {
		return quesOption;
	}

	public void setQuesOption(String quesOption) {
		this.quesOption = quesOption;
	}

	public String getQuesValue() {
		return quesValue;
	}

	public void setQuesValue(String quesValue) {
		this.quesValue = quesValue;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
}
