/*
 * Result object returned by Paper.createPaper. It holds the user answer map, the display question
 * list, the question-type map, and the condition map itself as common info. Paper fills all four
 * through the setters, then gives the same instance to a serial-number strategy to work on.
 */
package com.obdera.qz.create.domain;

import java.util.List;
import java.util.Map;

/**
 * 试卷展现
 */
public class PaperShow{
	
	//用户题目map
	private Map<Integer, QzUserAnswerInfo> userAnsMap;
	
	//展现的题目列表
	private List<QzQuestionShow> quesShowList;
	
	//展现的题目类型map
	private Map<Integer, PaperQuesTypeShow> quesTypeShowMap;
	
	//公共信息
	private Map<String, Object> commonInfo;

	/**
	 * Keyed by Integer exactly as the Paper subclass built it in getPaperQues.
	 */
	public Map<Integer, QzUserAnswerInfo> getUserAnsMap() {
		return userAnsMap;
	}
	public void setUserAnsMap(Map<Integer, QzUserAnswerInfo> userAnsMap) {
		this.userAnsMap = userAnsMap;
	}
	public List<QzQuestionShow> getQuesShowList() {
		return quesShowList;
	}
	public void setQuesShowList(List<QzQuestionShow> quesShowList) {
		this.quesShowList = quesShowList;
	}
	public Map<Integer, PaperQuesTypeShow> getQuesTypeShowMap() {
		return quesTypeShowMap;
	}
	public void setQuesTypeShowMap(Map<Integer, PaperQuesTypeShow> quesTypeShowMap) {
		this.quesTypeShowMap = quesTypeShowMap;
	}
	/**
	 * Returns the same condition map that was passed to createPaper, so changes made through it
	 * also show in the caller's map.
	 */
	public Map<String, Object> getCommonInfo() {
		return commonInfo;
	}
	public void setCommonInfo(Map<String, Object> commonInfo) {
		this.commonInfo = commonInfo;
	}

	@Override
	public String toString() {
		// Fields are listed by hand, unlike the reflection-based toString of the sibling beans, so
		// a new field must be added here too.
		StringBuilder sb = new StringBuilder();
		sb.append("PaperShow [userAnsMap=")
		.append(userAnsMap)
		.append(", quesShowList=")
		.append(quesShowList)
		.append(", quesTypeShowMap=")
		.append(quesTypeShowMap)
		.append(", commonInfo=")
		.append(commonInfo)
		.append("]");
		return sb.toString();
	}
}
