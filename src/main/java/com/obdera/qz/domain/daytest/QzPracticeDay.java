/*
 * Holds one course's daily practice record as a plain mutable bean: identifiers, the practice
 * date, counts of tests and questions, a right rate and a status, each with its own getter and
 * setter. No method computes or checks anything, so callers must fill the values and keep them
 * consistent.
 */
package com.obdera.qz.domain.daytest;

import java.io.Serializable;
import java.util.Date;

public class QzPracticeDay implements Serializable {
    private Integer practiceID;
    private Integer courseID;
    private Date practiceDate;
    private Integer testNum;
    /**
     * Stored as given: nothing here derives it from rightNum or testQuesCount, so setting one
     * leaves the others unchanged.
     */
    private Double rightRate;
    private Short status;
    private Date createTime;
    /**
     * Unlike the other counts this one is a Double, so it can hold a fractional value.
     */
    private Double countNum;
    private Integer rightNum;
	private Integer testQuesCount;

    public Integer getPracticeID() {
        return practiceID;
    }

    public void setPracticeID(Integer practiceID) {
        this.practiceID = practiceID;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public Date getPracticeDate() {
        return practiceDate;
    }

    public void setPracticeDate(Date practiceDate) {
        this.practiceDate = practiceDate;
    }

    public Integer getTestNum() {
        return testNum;
    }

    public void setTestNum(Integer testNum) {
        this.testNum = testNum;
    }

    public Double getRightRate() {
        return rightRate;
    }

    public void setRightRate(Double rightRate) {
        this.rightRate = rightRate;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Double getCountNum() {
        return countNum;
    }

    public void setCountNum(Double countNum) {
        this.countNum = countNum;
    }

    public Integer getRightNum() {
        return rightNum;
    }

    public void setRightNum(Integer rightNum) {
        this.rightNum = rightNum;
    }

	public Integer getTestQuesCount() {
		return testQuesCount;
	}

	public void setTestQuesCount(Integer testQuesCount) {
		this.testQuesCount = testQuesCount;
	}
}
