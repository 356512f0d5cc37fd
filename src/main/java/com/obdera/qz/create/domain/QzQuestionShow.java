/*
 * One entry in a paper's display list: a question ID, its display serial number, its child
 * question IDs packed into one string, and its relative order. Paper gets a list of these from
 * Method.constructQuesShow.
 */
package com.obdera.qz.create.domain;

import java.io.Serializable;

/**
 * 展现的试卷题目
 */
public class QzQuestionShow implements Serializable{
	
	private Integer questionID;
	private Integer serialNum;
	/**
	 * All child IDs share one String; its format is decided by whoever fills it.
	 */
	private String childQuesIDs;
	private Integer relOrder;
	
	public Integer getQuestionID() {
		return questionID;
	}
	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}
	public Integer getSerialNum() {
		return serialNum;
	}
	public void setSerialNum(Integer serialNum) {
		this.serialNum = serialNum;
	}
	public String getChildQuesIDs() {
		return childQuesIDs;
	}
	public void setChildQuesIDs(String childQuesIDs) {
		this.childQuesIDs = childQuesIDs;
	}
	public Integer getRelOrder() {
		return relOrder;
	}
	public void setRelOrder(Integer relOrder) {
		this.relOrder = relOrder;
	}
	
	@Override
	public String toString() {
		// Fields are listed by hand, so a new field needs adding here as well.
		StringBuilder sb = new StringBuilder();
		sb.append("QzQuestionShow [questionID=")
		.append(questionID)
		.append(", serialNum=")
		.append(serialNum)
		.append(", childQuesIDs=")
		.append(childQuesIDs)
		.append(", relOrder=")
		.append(relOrder)
		.append("]");
		return sb.toString();
	}
	
	
}
