/*
 * Serializable link row that pairs a unit test ID with a point ID and a per-point count, with
 * plain getters and setters.
 */
package com.obdera.qz.domain.unittest;

import java.io.Serializable;

/**
 * 
 * 套题结构包含的知识点关联实体类
 * 
 * 
 */
public class QZUnitPoint implements Serializable {
	// 套题ID
	private Integer unitTestID;

	// 知识点ID
	private Integer pointID;
	
	/**
	 * Boxed count with no range check, so as far as this class goes it may be null or any integer.
	 */
	private Integer eachNum;

	public Integer getUnitTestID() {
		return unitTestID;
	}

	public void setUnitTestID(Integer unitTestID) {
		this.unitTestID = unitTestID;
	}

	public Integer getPointID() {
		return pointID;
	}

	public void setPointID(Integer pointID) {
		this.pointID = pointID;
	}

	public Integer getEachNum() {
		return eachNum;
	}

	public void setEachNum(Integer eachNum) {
		this.eachNum = eachNum;
	}
	

}
