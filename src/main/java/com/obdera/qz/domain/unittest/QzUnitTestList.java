/*
 * Listing row for a unit test with its chapter, practice count and last practice time. It exposes
 * both the raw Date and a formatted day string for display.
 */
package com.obdera.qz.domain.unittest;

import com.cdeledu.qz.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 章节客观题练习、测试,套题实体
 * 
 * 
 */
public class QzUnitTestList implements Serializable {
	// 套题ID
	private Integer unitTestID;

	// 试题名称
	private String unitTestName;

	// 章ID
	private Integer siteCwID;

	// 章名称
	private String siteCwName;

	// 练习次数
	private Integer testCount;

	// 最近练习时间
	private Date lastTime;

	public Integer getUnitTestID() {
		return unitTestID;
	}

	public void setUnitTestID(Integer unitTestID) {
		this.unitTestID = unitTestID;
	}

	public String getUnitTestName() {
		return unitTestName;
	}

	public void setUnitTestName(String unitTestName) {
		this.unitTestName = unitTestName;
	}

	public String getSiteCwName() {
		return siteCwName;
	}

	public void setSiteCwName(String siteCwName) {
		this.siteCwName = siteCwName;
	}

	public Integer getTestCount() {
		return testCount;
	}

	public void setTestCount(Integer testCount) {
		this.testCount = testCount;
	}

	/**
	 * Returns the stored Date reference, so changing it also changes what getLastTimeStr produces.
	 */
	public Date getLastTime() {
		return lastTime;
	}

	// 最近练习时间
	public String getLastTimeStr() {
		// A null lastTime gives an empty string, so DateUtil.getStringDay is never passed null.
		// Otherwise the yyyy-MM-dd pattern keeps only the year, month and day.
		if (null == lastTime) {
			return "";
		} else {
			return DateUtil.getStringDay(lastTime, "yyyy-MM-dd");
		}
	}

	/**
	 * Keeps the given reference, not a copy, and null is accepted and later formats as an empty
	 * string.
	 */
	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public Integer getSiteCwID() {
		return siteCwID;
	}

	public void setSiteCwID(Integer siteCwID) {
		this.siteCwID = siteCwID;
	}

}
