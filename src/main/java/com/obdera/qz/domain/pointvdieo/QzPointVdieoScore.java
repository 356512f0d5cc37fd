/*
 * Data holder for a score record tied to a user, a point, a siteCwID and a siteCourseID, with
 * three Float scores (last, auto and total) and a creation time. The fields are only stored and
 * read back. Nothing here works out totalScore from the other scores, so callers must keep them
 * consistent.
 */
package com.obdera.qz.domain.pointvdieo;

import java.util.Date;

public class QzPointVdieoScore {
	/**
	 * Kept apart from pointvdieoScoreID, and the class does not tie the two together.
	 */
	private Integer ID;

	private Date createTime;

	private Integer siteCwID;

	private Integer pointID;

	private Integer userID;

	/**
	 * Uses Float rather than float, so a score can be null, and unboxing an unset score throws
	 * NullPointerException.
	 */
	private Float lastScore;

	private Float autoScore;

	private Float totalScore;

	private Integer pointvdieoScoreID;

	private Integer siteCourseID;

	public Integer getID() {
		return ID;
	}

	/**
	 * The parameter is spelled iD, so the plain assignment reaches the field without this because
	 * the case differs.
	 */
	public void setID(Integer iD) {
		ID = iD;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getUserID() {
		return userID;
	}

	public void setUserID(Integer userID) {
		this.userID = userID;
	}

	public Float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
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

	public Integer getSiteCourseID() {
		return siteCourseID;
	}

	public void setSiteCourseID(Integer siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public Integer getPointvdieoScoreID() {
		return pointvdieoScoreID;
	}

	public void setPointvdieoScoreID(Integer pointvdieoScoreID) {
		this.pointvdieoScoreID = pointvdieoScoreID;
	}

	public Integer getSiteCwID() {
		return siteCwID;
	}

	public void setSiteCwID(Integer siteCwID) {
		this.siteCwID = siteCwID;
	}

	public Integer getPointID() {
		return pointID;
	}

	public void setPointID(Integer pointID) {
		this.pointID = pointID;
	}

	/**
	 * String concatenation turns null fields into the text null instead of throwing, and
	 * createTime prints through Date's own toString.
	 */
	@Override
	public String toString() {
		return "QzPointVdieoScore [pointID=" + pointID + ", userID=" + userID
				+ ", siteCwID=" + siteCwID + ", pointvdieoScoreID="
				+ pointvdieoScoreID + ", siteCourseID=" + siteCourseID
				+ ", siteCwID=" + siteCwID + ", totalScore=" + totalScore
				+ ", autoScore=" + autoScore + ", lastScore=" + lastScore
				+ ", createTime=" + createTime + ", ID=" + ID + "]";
	}

}
