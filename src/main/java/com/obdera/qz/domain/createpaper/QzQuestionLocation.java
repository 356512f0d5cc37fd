package com.obdera.qz.domain.createpaper;

import java.io.Serializable;

/**
 * 题目在教材中的位置
 */
public class QzQuestionLocation implements Serializable {
	/** 题目ID */
	private Integer questionID;
	/** 教材名称 */
	private String bookName;
	/** 章节名称 */
	private String chapterName;
	/** 页码 */
	private Integer pageNum;
	/** 题号 */
	private Integer quesNum;

	/**
	 * The service layer fills this bean through a Gson round-trip of the cached location object,
	 * so a field is copied only when its name matches the cached field name.
	 */
	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getQuesNum() {
		return quesNum;
	}

	public void setQuesNum(Integer quesNum) {
		this.quesNum = quesNum;
	}
}
