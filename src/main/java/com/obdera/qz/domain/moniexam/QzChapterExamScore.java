package com.obdera.qz.domain.moniexam;

import java.io.Serializable;

/**
 * 章节练习成绩
 */
public class QzChapterExamScore extends QzExamScore implements Serializable {
	/** 课程ID */
	private Integer courseID;
	/** 章节ID */
	private Integer chapterID;
	/** 练习名称 */
	private String chapterExamName;
	/** 限时 */
	private Integer contestTimeLimit;

	public Integer getCourseID() {
		return courseID;
	}

	public void setCourseID(Integer courseID) {
		this.courseID = courseID;
	}

	public Integer getChapterID() {
		return chapterID;
	}

	public void setChapterID(Integer chapterID) {
		this.chapterID = chapterID;
	}

	public String getChapterExamName() {
		return chapterExamName;
	}

	public void setChapterExamName(String chapterExamName) {
		this.chapterExamName = chapterExamName;
	}

	public Integer getContestTimeLimit() {
		return contestTimeLimit;
	}

	public void setContestTimeLimit(Integer contestTimeLimit) {
		this.contestTimeLimit = contestTimeLimit;
	}

	/**
	 * This adds nothing to the parent's text, so courseID, chapterID, the exercise name and the
	 * time limit never appear in toString output.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
