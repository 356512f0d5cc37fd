package com.obdera.qz.domain.createpaper;

import java.io.Serializable;

/**
 * 题目知识点
 */
public class QzQuestionPoint implements Serializable {
	/** 题目ID */
	private Integer questionID;
	/** 知识点ID */
	private Integer pointID;
	/** 知识点名称 */
	private String pointName;

	/**
	 * Filled through a Gson round-trip of the cached point record, so only fields whose names
	 * match that record are copied.
	 */
	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public Integer getPointID() {
		return pointID;
	}

	public void setPointID(Integer pointID) {
		this.pointID = pointID;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
}
