/*
 * Extends a question with review data: the review remark, the reviewer's real name, a video
 * analysis address, the answer result and the review flag. It is also ordered by question sequence
 * number, so lists of analysed questions can be sorted into paper order.
 */
package com.obdera.qz.domain.createpaper;

public class QzQuestionAnalysis extends QzQuestion implements Comparable<Object> {
	private static final long serialVersionUID = -2142999838337218146L;
	/** 审核备注 */
	private String reviewRemark;
	/**
	 * 简答题/视图题老师真实姓名
	 */
	private String teacherRealName;
	/** 视频见解地址 */
	private String vAnalysisAddr;
	/** 答案状态（0-答错，1-答对，2-未答） */
	private Integer ansResult;
	/**
	 * 简答题/视图题老师是否审核标识（0-老师还没审核，1-老师已经审核）
	 */
	private Integer isDel;

	public String getReviewRemark() {
		return reviewRemark;
	}

	public void setReviewRemark(String reviewRemark) {
		this.reviewRemark = reviewRemark;
	}

	public String getvAnalysisAddr() {
		return vAnalysisAddr;
	}

	public void setvAnalysisAddr(String vAnalysisAddr) {
		this.vAnalysisAddr = vAnalysisAddr;
	}

	public Integer getAnsResult() {
		return ansResult;
	}

	public void setAnsResult(Integer ansResult) {
		this.ansResult = ansResult;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public String getTeacherRealName() {
		return teacherRealName;
	}

	public void setTeacherRealName(String teacherRealName) {
		this.teacherRealName = teacherRealName;
	}

	/** 按题目序号排序 */
	@Override
	public int compareTo(Object o) {
		// Orders by ascending queSort; 3 against 5 gives -2. A null sequence on either side throws
		// NullPointerException, and an argument of another type throws ClassCastException.
		return this.getQueSort() - ((QzQuestionAnalysis) o).getQueSort();
	}

}
