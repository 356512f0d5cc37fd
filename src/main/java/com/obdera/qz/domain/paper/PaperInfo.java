/*
 * Mutable, serializable data holder for one paper view: its IDs, display name, parameter template,
 * open and contest settings, creator data, description, type, source fields, and explanation and
 * download URLs. Each field has only a plain getter and setter with no checks or defaults. Every
 * numeric field is a boxed Integer, so an unset value reads back as null, and unboxing it without
 * a check throws NullPointerException.
 */
package com.obdera.qz.domain.paper;

import java.io.Serializable;
import java.util.Date;

public class PaperInfo implements Serializable {
	

	
	/**
	 * This ID is kept apart from paperID below, and nothing in the class links the two, so whoever
	 * fills the object must keep the pair consistent.
	 */
	private Integer paperViewID;

	private Integer paperID;

	private Integer courseID;

	private String paperViewName;

	// 试卷参数模板
	private String paperParam;

	/**
	 * Stored as a boxed Integer with no range defined here, so any code that maps it to states
	 * must also handle null.
	 */
	private Integer openStatus;

	private String explainURL;

	/**
	 * 是否考试试卷
	 */
	private Integer isContest;

	/**
	 * 第几次考试
	 */
	private Integer contestTimes;

	/**
	 * Contest start and end are Date objects, but createTime is a String, so comparing them needs
	 * a conversion first. Nothing here checks that the start comes before the end.
	 */
	private Date contestStartTime;

	private Date contestEndTime;

	/**
	 * The time limit is free-form text, not a number, so callers must parse it and agree on its
	 * format.
	 */
	private String contestTimeLimit;

	private Integer status;

	private Integer creator;

	/**
	 * Held as a String rather than a Date, so its format is whatever the writer supplied.
	 */
	private String createTime;

	private String description;
	// 试卷类型
	private Integer paperType;
	/**
	 * 习题下载URL
	 */
	private String downURL;

	/**
	 * 试题来源
	 */
	private Integer paperUse;
	
	/**
	 * 试题来源对应的科目ID
	 */
	private Integer paperUseShow;
	
	public Integer getPaperViewID() {
		return paperViewID;
	}

	public void setPaperViewID(Integer paperViewID) {
		this.paperViewID = paperViewID;
	}

	public Integer getPaperID() {
		return paperID;
	}

	public void setPaperID(Integer paperID) {
		this.paperID = paperID;
	}

	public String getPaperViewName() {
		return paperViewName;
	}

	public void setPaperViewName(String paperViewName) {
		this.paperViewName = paperViewName;
	}

	public String getPaperParam() {
		return paperParam;
	}

	public void setPaperParam(String paperParam) {
		this.paperParam = paperParam;
	}

	public Integer getOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(Integer openStatus) {
		this.openStatus = openStatus;
	}

	public String getExplainURL() {
		return explainURL;
	}

	public void setExplainURL(String explainURL) {
		this.explainURL = explainURL;
	}

	public Integer getIsContest() {
		return isContest;
	}

	public void setIsContest(Integer isContest) {
		this.isContest = isContest;
	}

	public Integer getContestTimes() {
		return contestTimes;
	}

	public void setContestTimes(Integer contestTimes) {
		this.contestTimes = contestTimes;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this object's
	 * contest start.
	 */
	public Date getContestStartTime() {
		return contestStartTime;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes to that Date show up
	 * here.
	 */
	public void setContestStartTime(Date contestStartTime) {
		this.contestStartTime = contestStartTime;
	}

	public Date getContestEndTime() {
		return contestEndTime;
	}

	public void setContestEndTime(Date contestEndTime) {
		this.contestEndTime = contestEndTime;
	}

	public String getContestTimeLimit() {
		return contestTimeLimit;
	}

	public void setContestTimeLimit(String contestTimeLimit) {
		this.contestTimeLimit = contestTimeLimit;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCreator() {
		return creator;
	}

	public void setCreator(Integer creator) {
		this.creator = creator;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPaperType() {
		return paperType;
	}

	public void setPaperType(Integer paperType) {
		this.paperType = paperType;
	}

	public Integer getCourseID() {
		return courseID;
	}

	public void setCourseID(Integer courseID) {
		this.courseID = courseID;
	}

	public String getDownURL() {
		return downURL;
	}

	public void setDownURL(String downURL) {
		this.downURL = downURL;
	}

	public Integer getPaperUse() {
		return paperUse;
	}

	public void setPaperUse(Integer paperUse) {
		this.paperUse = paperUse;
	}

	public Integer getPaperUseShow() {
		return paperUseShow;
	}

	public void setPaperUseShow(Integer paperUseShow) {
		this.paperUseShow = paperUseShow;
	}

	
}
