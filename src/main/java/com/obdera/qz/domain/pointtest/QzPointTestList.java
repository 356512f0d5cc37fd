/*
 * Listing row for a point test with its chapter, practice count and last practice time. It also
 * gives a formatted day string, so views need not handle the raw Date.
 */
package com.obdera.qz.domain.pointtest;

import com.cdeledu.qz.util.DateUtil;

import java.util.Date;

public class QzPointTestList {

	private Integer pointTestID;

	// 章ID
	private Integer siteCwID;

	// 练习次数
	private Integer testCount;

	// 最近练习时间
	private Date lastTime;

	private String pointTestName;

	// 章名称
	private String siteCwName;

	public Integer getPointTestID() {
		return pointTestID;
	}

	public void setPointTestID(Integer pointTestID) {
		this.pointTestID = pointTestID;
	}

	public Integer getSiteCwID() {
		return siteCwID;
	}

	public void setSiteCwID(Integer siteCwID) {
		this.siteCwID = siteCwID;
	}

	public Integer getTestCount() {
		return testCount;
	}

	public void setTestCount(Integer testCount) {
		this.testCount = testCount;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public String getPointTestName() {
		return pointTestName;
	}

	public void setPointTestName(String pointTestName) {
		this.pointTestName = pointTestName;
	}

	public String getSiteCwName() {
		return siteCwName;
	}

	public void setSiteCwName(String siteCwName) {
		this.siteCwName = siteCwName;
	}

	/**
	 * Returns an empty string when lastTime is unset, so the formatter is never called with null.
	 * Otherwise it uses DateUtil.getStringDay with the pattern yyyy-MM-dd, which asks for year,
	 * month and day only, so the time of day is not shown.
	 */
	public String getLastTimeStr() {
		if (null == lastTime) {
			return "";
		} else {

			return DateUtil.getStringDay(lastTime, "yyyy-MM-dd");
		}
	}
}
