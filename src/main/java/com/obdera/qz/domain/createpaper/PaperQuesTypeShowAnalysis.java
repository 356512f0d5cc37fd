/*
 * Adds per-type answer statistics to the inherited question type display data, for showing how a
 * user did on each question type of a paper.
 */
package com.obdera.qz.domain.createpaper;

import com.obdera.qz.create.domain.PaperQuesTypeShow;

import java.io.Serializable;

public class PaperQuesTypeShowAnalysis extends PaperQuesTypeShow implements Serializable{

	/**
	 * The counts and scores below are independent boxed fields that start as null; nothing here
	 * keeps them consistent with one another, such as right plus wrong against total.
	 */
	private Integer quesNum;
	private Float totalScore;
	/**
	 * The score is a Float, so callers that sum it must expect float rounding and a possible null.
	 */
	private Float userScore;
	private Float subScore;
	private Integer rightNum;
	private Integer totalNum;
	private Integer wrongNum;
	public Integer getQuesNum() {
		return quesNum;
	}
	public void setQuesNum(Integer quesNum) {
		this.quesNum = quesNum;
	}
	public Float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}
	public Float getUserScore() {
		return userScore;
	}
	public void setUserScore(Float userScore) {
		this.userScore = userScore;
	}
	public Float getSubScore() {
		return subScore;
	}
	public void setSubScore(Float subScore) {
		this.subScore = subScore;
	}
	public Integer getRightNum() {
		return rightNum;
	}
	public void setRightNum(Integer rightNum) {
		this.rightNum = rightNum;
	}
	public Integer getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}
	public Integer getWrongNum() {
		return wrongNum;
	}
	public void setWrongNum(Integer wrongNum) {
		this.wrongNum = wrongNum;
	}
	
	

}
