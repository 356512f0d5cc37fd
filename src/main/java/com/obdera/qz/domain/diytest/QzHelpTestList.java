/*
 * Carries one entry of a help-paper test list: the paper's id and name, a test count and a last
 * time, each set and read through plain accessors.
 */
package com.obdera.qz.domain.diytest;

import java.io.Serializable;

public class QzHelpTestList implements Serializable {
	private Integer testCount;
	private String helpPaperName;
	private Integer helpPaperID;
	/**
	 * Kept as a String, so no date parsing or formatting happens in this class.
	 */
	private String lastTime;
	public String getHelpPaperName() {
		return helpPaperName;
	}
	public Integer getHelpPaperID() {
		return helpPaperID;
	}
	public void setHelpPaperID(Integer helpPaperID) {
		this.helpPaperID = helpPaperID;
	}
	public void setHelpPaperName(String helpPaperName) {
		this.helpPaperName = helpPaperName;
	}
	public Integer getTestCount() {
		return testCount;
	}
	public void setTestCount(Integer testCount) {
		this.testCount = testCount;
	}
	public String getLastTime() {
		return lastTime;
	}
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
}
