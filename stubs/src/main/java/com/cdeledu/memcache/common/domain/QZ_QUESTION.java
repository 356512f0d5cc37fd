package com.cdeledu.memcache.common.domain;

import java.io.Serializable;

/**
 * Stand-in for the memcache client's question bean: a row of the QZ_QUESTION table
 */
public class QZ_QUESTION implements Serializable {
	private Integer questionID;
	private Integer quesTypeID;
	private Integer parentID;
	private Integer quesViewType;
	private Integer quesTag;
	private Float score;
	private Float splitScore;
	private String content;
	private String answer;
	private String attAnswer;
	private String analysis;
	private Integer difficulty;
	private Integer limitMinute;
	private String quesSkill;
	private String vdeioAddr;
	private String additionalContent;
	private Integer contentShowType;
	private String flashAddress;
	private Integer uploadType;

	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public Integer getQuesTypeID() {
		return quesTypeID;
	}

	public void setQuesTypeID(Integer quesTypeID) {
		this.quesTypeID = quesTypeID;
	}

	public Integer getParentID() {
		return parentID;
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public Integer getQuesViewType() {
		return quesViewType;
	}

	public void setQuesViewType(Integer quesViewType) {
		this.quesViewType = quesViewType;
	}

	public Integer getQuesTag() {
		return quesTag;
	}

	public void setQuesTag(Integer quesTag) {
		this.quesTag = quesTag;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAttAnswer() {
		return attAnswer;
	}

	public void setAttAnswer(String attAnswer) {
		this.attAnswer = attAnswer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public Integer getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}

	public Integer getLimitMinute() {
		return limitMinute;
	}

	public void setLimitMinute(Integer limitMinute) {
		this.limitMinute = limitMinute;
	}

	public String getQuesSkill() {
		return quesSkill;
	}

	public void setQuesSkill(String quesSkill) {
		this.quesSkill = quesSkill;
	}

	public String getVdeioAddr() {
		return vdeioAddr;
	}

	public void setVdeioAddr(String vdeioAddr) {
		this.vdeioAddr = vdeioAddr;
	}

	public String getAdditionalContent() {
		return additionalContent;
	}

	public void setAdditionalContent(String additionalContent) {
		this.additionalContent = additionalContent;
	}

	public Integer getContentShowType() {
		return contentShowType;
	}

	public void setContentShowType(Integer contentShowType) {
		this.contentShowType = contentShowType;
	}

	public String getFlashAddress() {
		return flashAddress;
	}

	public void setFlashAddress(String flashAddress) {
		this.flashAddress = flashAddress;
	}

	public Integer getUploadType() {
		return uploadType;
	}

	public void setUploadType(Integer uploadType) {
		this.uploadType = uploadType;
	}
}
