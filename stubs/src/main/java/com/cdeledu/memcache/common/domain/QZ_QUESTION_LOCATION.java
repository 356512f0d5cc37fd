package com.cdeledu.memcache.common.domain;

import java.io.Serializable;

/**
 * Stand-in for the memcache client's book-location bean: a row of QZ_QUESTION_LOCATION
 */
public class QZ_QUESTION_LOCATION implements Serializable {
	private Integer questionID;
	private String bookName;
	private String chapterName;
	private Integer pageNum;
	private Integer quesNum;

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
