package com.cdeledu.memcache.common.domain;

import java.io.Serializable;

/**
 * Stand-in for the memcache client's knowledge-point bean: a row of QZ_POINT_QUESTION
 */
public class QZ_POINT_QUESTION implements Serializable {
	private Integer questionID;
	private Integer pointID;
	private String pointName;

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
