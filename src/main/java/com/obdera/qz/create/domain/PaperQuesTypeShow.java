/*
 * Serializable bean describing how one question type is shown in a paper: its display number,
 * names, relative order and first question number. Paper builds a map of these by passing a query
 * result list to Method.quesTypeFormat.
 */
package com.obdera.qz.create.domain;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 试卷中题目类型
 */
public class PaperQuesTypeShow implements Serializable {
	
	/**
	 * Held as a String here, while QzUserAnswerInfo keeps its showSerialNum as an Integer.
	 */
	private String showSerialNum;
	private String viewTypeName;
	private String quesTypeDesc;
	/**
	 * Integer rather than int, so it stays null when a query leaves it unset.
	 */
	private Integer relOrder;
	//第一个题号
	private Integer firstSerialNum;


	public String getShowSerialNum() {
		return showSerialNum;
	}
	public void setShowSerialNum(String showSerialNum) {
		this.showSerialNum = showSerialNum;
	}

	public String getViewTypeName() {
		return viewTypeName;
	}
	public void setViewTypeName(String viewTypeName) {
		this.viewTypeName = viewTypeName;
	}
	public String getQuesTypeDesc() {
		return quesTypeDesc;
	}
	public void setQuesTypeDesc(String quesTypeDesc) {
		this.quesTypeDesc = quesTypeDesc;
	}
	public Integer getRelOrder() {
		return relOrder;
	}
	public void setRelOrder(Integer relOrder) {
		this.relOrder = relOrder;
	}
	public Integer getFirstSerialNum() {
		return firstSerialNum;
	}
	public void setFirstSerialNum(Integer firstSerialNum) {
		this.firstSerialNum = firstSerialNum;
	}
	@Override
	public String toString() {
		// Output comes from reflection, so any field added later appears without editing this
		// method.
		return  ReflectionToStringBuilder.toString(this);
	}
	
}
