/*
 * Extends the question type with a member's record of getting that question wrong: how often, when
 * last and when first, a status, and where the question sits, such as chapter, help paper and test
 * names. Most members are plain accessors; the two String getters format the stored dates with
 * DateUtil for display.
 */
package com.obdera.qz.domain.error;

import com.obdera.qz.domain.createpaper.QzQuestion;
import com.cdeledu.qz.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class QzMemberQuestionError extends QzQuestion implements Serializable {
	/**
	 * Boxed, so a record whose count was never set reads null rather than 0; nothing here
	 * increments it.
	 */
	private Integer errorTimes;
	private Date lastTime;
	/**
	 * A boxed Short, so an unset status reads as null rather than zero.
	 */
	private Short currStatus;
	private Date createTime;
	private Integer chapterNum;
	private Integer helpPaperID;
	private String paperViewName;
	private String unitTestName;
	private String pointTestName;
	private String helpPaperName;
	private Integer exciseNum;
	private String locationDesc;
	private Integer chapterID;

	public Integer getChapterID() {
		return chapterID;
	}

	public void setChapterID(Integer chapterID) {
		this.chapterID = chapterID;
	}

	public String getLocationDesc() {
		return locationDesc;
	}

	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
	}

	public Integer getExciseNum() {
		return exciseNum;
	}

	public void setExciseNum(Integer exciseNum) {
		this.exciseNum = exciseNum;
	}

	public String getPaperViewName() {
		return paperViewName;
	}

	public void setPaperViewName(String paperViewName) {
		this.paperViewName = paperViewName;
	}

	public String getUnitTestName() {
		return unitTestName;
	}

	public void setUnitTestName(String unitTestName) {
		this.unitTestName = unitTestName;
	}

	public String getPointTestName() {
		return pointTestName;
	}

	public void setPointTestName(String pointTestName) {
		this.pointTestName = pointTestName;
	}

	public String getHelpPaperName() {
		return helpPaperName;
	}

	public void setHelpPaperName(String helpPaperName) {
		this.helpPaperName = helpPaperName;
	}

	public Integer getErrorTimes() {
		return errorTimes;
	}

	public void setErrorTimes(Integer errorTimes) {
		this.errorTimes = errorTimes;
	}

	public Date getLastTime() {
		return lastTime;
	}
	/**
	 * Uses a day-only pattern, so the time of day is dropped; a null lastTime returns "" and
	 * DateUtil is never called with null.
	 */
	public String getLastTimeStr() {
		return lastTime == null?"":DateUtil.getStringDay(lastTime, "yyyy-MM-dd");
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public Short getCurrStatus() {
		return currStatus;
	}

	public void setCurrStatus(Short currStatus) {
		this.currStatus = currStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * Keeps hours, minutes and seconds, unlike getLastTimeStr; a null createTime also yields "".
	 */
	public String getCreateTimeStr() {
		return createTime == null?"":DateUtil.getStringDay(createTime, "yyyy-MM-dd HH:mm:ss");
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getChapterNum() {
		return chapterNum;
	}

	public void setChapterNum(Integer chapterNum) {
		this.chapterNum = chapterNum;
	}

	public Integer getHelpPaperID() {
		return helpPaperID;
	}

	public void setHelpPaperID(Integer helpPaperID) {
		this.helpPaperID = helpPaperID;
	}

}
