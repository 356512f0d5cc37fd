/*
 * Plain data holder for a point test's name, its ID-list parameter string and a per-item count,
 * with getters and setters that do no checks.
 */
package com.obdera.qz.domain.pointtest;

public class QzPointTest {
	private String pointTestName;

	private String pointTestParams;// 知识点id列表

	/**
	 * Boxed, so it reads as null until it is set.
	 */
	private Integer eachNum;

	public String getPointTestName() {
		return pointTestName;
	}

	public void setPointTestName(String pointTestName) {
		this.pointTestName = pointTestName;
	}

	public String getPointTestParams() {
		return pointTestParams;
	}

	public void setPointTestParams(String pointTestParams) {
		this.pointTestParams = pointTestParams;
	}

	public Integer getEachNum() {
		return eachNum;
	}

	public void setEachNum(Integer eachNum) {
		this.eachNum = eachNum;
	}
}
