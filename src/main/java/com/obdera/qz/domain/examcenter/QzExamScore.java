/*
 * Records one user's score on an exam paper: ids for the user, question bank, paper, course and
 * subject, the time spent, the automatic and last scores, whether it was reviewed, the paper total
 * and a remark map. Every field is a boxed value or a reference, so any field left unset reads as
 * null. Besides the accessors, getCreateTimeStr formats the creation time for display and toString
 * prints every field except remark.
 */
package com.obdera.qz.domain.examcenter;

import com.cdeledu.qz.util.DateUtil;

import java.util.Date;
import java.util.Map;

/**
 * 试卷分数记录表
 */
public class QzExamScore {
	private Integer paperScoreID; // 试卷分数ID
	private Integer userID; // 用户ID
	private String userName; // 用户名
	private Integer centerID; // 题库ID
	private Integer paperViewID; // 考试模式试卷ID
	private Integer siteCourseID; // 在线课程ID
	private Integer siteCwID; // 考试科目ID
	private Integer spendTime; // 考试花费时间
	private Float autoScore; // 得分
	private Float lastScore; // 简单题得分
	/**
	 * A Short flag rather than a boolean, so it can also be null; no values are checked here.
	 */
	private Short hasReviewed; // 是否已批改
	private Date createTime; // 记录产生时间
	private Float paperScore; // 试卷总分
	/**
	 * A raw Map, so its keys and values are untyped and whoever reads them must cast.
	 */
	private Map remark;
	/**
	 * Minute precision: the pattern stops at HH:mm, so seconds are dropped; a null createTime
	 * returns "" without calling DateUtil.
	 */
	public String getCreateTimeStr(){
		return createTime==null?"":DateUtil.getStringDay(createTime, "yyyy-MM-dd HH:mm");
	}

	public Integer getPaperScoreID() {
		return paperScoreID;
	}

	public void setPaperScoreID(Integer paperScoreID) {
		this.paperScoreID = paperScoreID;
	}

	public Integer getUserID() {
		return userID;
	}

	public void setUserID(Integer userID) {
		this.userID = userID;
	}

	public Integer getCenterID() {
		return centerID;
	}

	public void setCenterID(Integer centerID) {
		this.centerID = centerID;
	}

	public Integer getPaperViewID() {
		return paperViewID;
	}

	public void setPaperViewID(Integer paperViewID) {
		this.paperViewID = paperViewID;
	}

	public Integer getSiteCourseID() {
		return siteCourseID;
	}

	public void setSiteCourseID(Integer siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public Integer getSiteCwID() {
		return siteCwID;
	}

	public void setSiteCwID(Integer siteCwID) {
		this.siteCwID = siteCwID;
	}

	public Integer getSpendTime() {
		return spendTime;
	}

	public void setSpendTime(Integer spendTime) {
		this.spendTime = spendTime;
	}

	public Float getAutoScore() {
		return autoScore;
	}

	public void setAutoScore(Float autoScore) {
		this.autoScore = autoScore;
	}

	public Float getLastScore() {
		return lastScore;
	}

	public void setLastScore(Float lastScore) {
		this.lastScore = lastScore;
	}

	public Short getHasReviewed() {
		return hasReviewed;
	}

	public void setHasReviewed(Short hasReviewed) {
		this.hasReviewed = hasReviewed;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Float getPaperScore() {
		return paperScore;
	}

	public void setPaperScore(Float paperScore) {
		this.paperScore = paperScore;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Map getRemark() {
		return remark;
	}

	public void setRemark(Map remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// String concatenation prints unset fields as the text null, for example userID=null, and
		// createTime appears through Date.toString rather than the pattern used by
		// getCreateTimeStr.
		return "QzExamScore [paperScoreID=" + paperScoreID + ", userID="
				+ userID + ", userName=" + userName + ", centerID=" + centerID
				+ ", paperViewID=" + paperViewID + ", siteCourseID="
				+ siteCourseID + ", siteCwID=" + siteCwID + ", spendTime="
				+ spendTime + ", autoScore=" + autoScore + ", lastScore="
				+ lastScore + ", hasReviewed=" + hasReviewed + ", createTime="
				+ createTime + ", paperScore=" + paperScore + "]";
	}

}
