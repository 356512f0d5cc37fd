/*
 * Lists the serial-numbering strategies for a paper. Each constant stores a fully qualified class
 * name that Paper.createPaper loads with Class.forName and creates as a SerialNumStrategy.
 */
package com.obdera.qz.create.domain;

/**
 * 试卷展现题目序号
 * 
 */
public enum SerialType {
	
	/**
	 * 连续顺序生成,如果是子小题则忽视当前父小题(如：无新闻类组卷)
	 */
	Throughout("com.obdera.qz.create.strategy.serialNum.Throughout"),
	
	/**
	 * 子小题从零开始,如果是父小题不允许有子小题(如：有新闻格式为：例一:******)
	 */
	SubtopicsFromBegin("com.obdera.qz.create.strategy.serialNum.SubtopicsFromBegin"),
	
	/**
	 * 题型从当前题型从零开始,如果是父小题允许把子小题中的题型混入父小题中
	 */
	QuesTypeFromBegin("com.obdera.qz.create.strategy.serialNum.QuesTypeFromBegin"),
	
	/**
	 * 同一题型 ， 同一测试目的顺序排列
	 */
	QuesTypeFromBeginAndQuesTag("com.obdera.qz.create.strategy.serialNum.QuesTypeFromBeginAndQuesTag");
	
	
	/**
	 * Must name a class with an accessible no-argument constructor, because Paper calls
	 * newInstance on it.
	 */
	private final String className;

	private SerialType(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

}
