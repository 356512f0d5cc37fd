/*
 * Serializable record of one question in a paper together with the user's state on it. It holds
 * the question's type and parent, its full and split scores, the user's answer and score, flag
 * values, display number, order, tag and time. Paper.createPaper stores an Integer-keyed map of
 * these as the user answer map. The parent and child lists handed to Method.constructQuesShow are
 * made of this same type.
 */
package com.obdera.qz.create.domain;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 用户的信息
 */
public class QzUserAnswerInfo implements Serializable{
	
	 private Integer questionID;
	
	 private Integer quesType;
	
	 /**
	  * Links this entry to another question ID. Paper keeps parent and child entries in separate
	  * lists of this same type.
	  */
	 private Integer parentID;
	
	 private Float score;
	
	 private Float splitScore;
	
	 private String userAnswer;
	
	 private Float userScore;
	
	 /**
	  * isMark, isAnswer, isView and isRight are Integer rather than boolean, so each can also be
	  * null when unset.
	  */
	 private Integer isMark;
	
	 private Integer showSerialNum;
	
	 private Integer isAnswer;
	 
	 private Integer isView;
	
	 private Integer relOrder;
	
	 /**
	  * A Short, so a caller passing an int literal to the all-arguments constructor or setQuesTag
	  * must cast it.
	  */
	 private Short quesTag;
	
	 private Integer isRight;
	
	 private Integer quesTime;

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

	public Integer getParentID() {
		return parentID;
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Float getSplitScore() {
		return splitScore;
	}

	public void setSplitScore(Float splitScore) {
		this.splitScore = splitScore;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public Float getUserScore() {
		return userScore;
	}

	public void setUserScore(Float userScore) {
		this.userScore = userScore;
	}

	public Integer getIsMark() {
		return isMark;
	}

	public void setIsMark(Integer isMark) {
		this.isMark = isMark;
	}

	public Integer getShowSerialNum() {
		return showSerialNum;
	}

	public void setShowSerialNum(Integer showSerialNum) {
		this.showSerialNum = showSerialNum;
	}

	/**
	 * The isAnswer getter and setter sit on either side of the isView pair; each still touches
	 * only its own field.
	 */
	public Integer getIsAnswer() {
		return isAnswer;
	}
	
	public Integer getIsView() {
		return isView;
	}

	public void setIsView(Integer isView) {
		this.isView = isView;
	}

	public void setIsAnswer(Integer isAnswer) {
		this.isAnswer = isAnswer;
	}

	public Integer getRelOrder() {
		return relOrder;
	}

	public void setRelOrder(Integer relOrder) {
		this.relOrder = relOrder;
	}


	public Short getQuesTag() {
		return quesTag;
	}

	public void setQuesTag(Short quesTag) {
		this.quesTag = quesTag;
	}

	public Integer getIsRight() {
		return isRight;
	}

	public void setIsRight(Integer isRight) {
		this.isRight = isRight;
	}


	public Integer getQuesTime() {
		return quesTime;
	}

	public void setQuesTime(Integer quesTime) {
		this.quesTime = quesTime;
	}

	/**
	 * Leaves every field null; values then arrive only through the setters.
	 */
	public QzUserAnswerInfo(){}


	/**
	 * Takes fourteen values in field order but omits isRight, so that field stays null until
	 * setIsRight is called.
	 */
	public QzUserAnswerInfo(Integer questionID, Integer quesType,
			Integer parentID, Float score, Float splitScore,
			String userAnswer, Float userScore, Integer isMark,
			Integer showSerialNum, Integer isAnswer, Integer isView,
			Integer relOrder, Short quesTag, Integer quesTime) {
		super();
		this.questionID = questionID;
		this.quesType = quesType;
		this.parentID = parentID;
		this.score = score;
		this.splitScore = splitScore;
		this.userAnswer = userAnswer;
		this.userScore = userScore;
		this.isMark = isMark;
		this.showSerialNum = showSerialNum;
		this.isAnswer = isAnswer;
		this.isView = isView;
		this.relOrder = relOrder;
		this.quesTag = quesTag;
		this.quesTime = quesTime;
	}

	@Override
	public String toString() {
		// Output comes from reflection and includes every field, the user's answer among them.
		return ReflectionToStringBuilder.toString(this);
	}
	 
}
