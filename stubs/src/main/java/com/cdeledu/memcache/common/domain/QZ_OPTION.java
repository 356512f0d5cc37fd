package com.cdeledu.memcache.common.domain;

import java.io.Serializable;

/**
 * Stand-in for the memcache client's option bean: a row of the QZ_OPTION table
 */
public class QZ_OPTION implements Serializable {
	private Integer questionID;
	private String quesOption;
	private String quesValue;
	private Integer sequence;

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
