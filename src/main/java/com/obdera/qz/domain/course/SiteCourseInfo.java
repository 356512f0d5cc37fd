/*
 * Holds one course's settings as a plain serializable bean: its IDs, display and short names, and
 * a set of Integer status flags. The bean carries no logic, so callers read and set each property
 * directly. Every field starts as null and stays null until its setter is called. Callers that
 * read a flag must therefore handle null before comparing it or unboxing it.
 */
package com.obdera.qz.domain.course;

import java.io.Serializable;

public class SiteCourseInfo implements Serializable{
	/**
	 * 系统课程ID
	 */
	private Integer siteCourseID;
	/**
	 * 课程ID
	 */
	private Integer courseID;
	/**
	 * 系统课程名称
	 */
	private String siteCourseName;
	/**
	 * 帮做试卷标识
	 */
	private Integer helpPaperStatus;
	/**
	 * 组卷服务器版本
	 */
	private Integer serverType;
	/**
	 * 课程缩写
	 */
	private String shortName;
	/**
	 * 系统专业ID
	 */
	private Integer majorID;
	
	/**
	 * 暑期班高拼标识
	 */
	private Integer gaopinStatus;
	
	/**
	 * 模考大赛标识
	 */
	private Integer masterStatus;
	
	/**
	 * 练习册标识
	 */
	private Integer exerciseStatus;
	
	
	
	/**
	 * Returns the Integer flag as it was stored, so a course whose flag was never set gives null
	 * here, not 0.
	 */
	public Integer getGaopinStatus() {
		return gaopinStatus;
	}

	public void setGaopinStatus(Integer gaopinStatus) {
		this.gaopinStatus = gaopinStatus;
	}

	public Integer getMasterStatus() {
		return masterStatus;
	}

	public void setMasterStatus(Integer masterStatus) {
		this.masterStatus = masterStatus;
	}

	public Integer getSiteCourseID() {
		return siteCourseID;
	}

	public void setSiteCourseID(Integer siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public Integer getCourseID() {
		return courseID;
	}

	public void setCourseID(Integer courseID) {
		this.courseID = courseID;
	}

	public String getSiteCourseName() {
		return siteCourseName;
	}

	public void setSiteCourseName(String siteCourseName) {
		this.siteCourseName = siteCourseName;
	}

	public Integer getHelpPaperStatus() {
		return helpPaperStatus;
	}

	public void setHelpPaperStatus(Integer helpPaperStatus) {
		this.helpPaperStatus = helpPaperStatus;
	}

	/**
	 * The server type is kept as a plain Integer, and no range is checked on set or on get.
	 */
	public Integer getServerType() {
		return serverType;
	}

	public void setServerType(Integer serverType) {
		this.serverType = serverType;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Integer getMajorID() {
		return majorID;
	}

	public void setMajorID(Integer majorID) {
		this.majorID = majorID;
	}

	/**
	 * Like the other status flags, this returns null when the value was never set, so unboxing it
	 * straight to int would throw.
	 */
	public Integer getExerciseStatus() {
		return exerciseStatus;
	}

	public void setExerciseStatus(Integer exerciseStatus) {
		this.exerciseStatus = exerciseStatus;
	}

	

}
