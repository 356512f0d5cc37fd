/*
 * Holds one simulated paper's score record. It has the same simple name as the exam-center
 * QzExamScore but a different package and fields, so the import decides which one code gets. The
 * scores are primitive floats, while the ids, counts and flags are boxed.
 */
package com.obdera.qz.domain.moniexam;

import java.io.Serializable;
import java.util.Date;

public class QzExamScore implements Serializable {
	private Integer simPaperID;
	private Integer spendTime; // 考试用时
	/**
	 * Typed Object, so any value can be stored and readers must check its type before use.
	 */
	private Object createTime; // 记录产生时间
	/**
	 * Primitive fields start at 0.0, so an unset score cannot be told apart from a real zero;
	 * passing a null Float to a setter throws NullPointerException when it is unboxed.
	 */
	private float autoScore; // 得分
	private float lastScore; // 自评得分
	private float paperScore; // 试卷总分
	private Integer simPaperNum; // 试卷期号
	/**
	 * An Integer here, where the exam-center record uses a Short.
	 */
	private Integer hasReviewed; // 是否已批改
	private Date startTime; // 开始时间
	private Integer paperViewID;
	private Integer paperType;
	public float getPaperScore() {
		return paperScore;
	}

	public void setPaperScore(float paperScore) {
		this.paperScore = paperScore;
	}

	public Integer getSimPaperID() {
		return simPaperID;
	}

	public void setSimPaperID(Integer simPaperID) {
		this.simPaperID = simPaperID;
	}

	public float getAutoScore() {
		return autoScore;
	}

	public void setAutoScore(float autoScore) {
		this.autoScore = autoScore;
	}

	public Integer getSpendTime() {
		return spendTime;
	}

	public void setSpendTime(Integer spendTime) {
		this.spendTime = spendTime;
	}

	public float getLastScore() {
		return lastScore;
	}

	public void setLastScore(float lastScore) {
		this.lastScore = lastScore;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Integer getSimPaperNum() {
		return simPaperNum;
	}

	public void setSimPaperNum(Integer simPaperNum) {
		this.simPaperNum = simPaperNum;
	}

	public Integer getHasReviewed() {
		return hasReviewed;
	}

	public void setHasReviewed(Integer hasReviewed) {
		this.hasReviewed = hasReviewed;
	}

	public Integer getPaperViewID() {
		return paperViewID;
	}

	public void setPaperViewID(Integer paperViewID) {
		this.paperViewID = paperViewID;
	}

	public Integer getPaperType() {
		return paperType;
	}

	public void setPaperType(Integer paperType) {
		this.paperType = paperType;
	}

	public Object getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Object createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		// Labels the output QsqScore and leaves out paperViewID and paperType; createTime prints
		// through its own toString.
		return "QsqScore [simPaperID=" + simPaperID + ", autoScore="
				+ autoScore + ", spendTime=" + spendTime + ", lastScore="
				+ lastScore + ", paperScore=" + paperScore + ", createTime="
				+ createTime + ", startTime=" + startTime + ", simPaperNum="
				+ simPaperNum + ", hasReviewed=" + hasReviewed + "]";
	}

}
