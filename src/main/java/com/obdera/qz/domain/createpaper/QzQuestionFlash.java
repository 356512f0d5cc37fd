/*
 * Bean linking one question ID to its flash address and upload type, with no logic of its own.
 */
package com.obdera.qz.domain.createpaper;

/**
 * 题目flash实体
 */
public class QzQuestionFlash {

	/** 题目ID */
	private Integer questionID;
	/** flash地址 */
	private String flashAddress;
	/** 上传类型 */
	private Integer uploadType;

	public Integer getQuestionID() {
		return questionID;
	}

	public void setQuestionID(Integer questionID) {
		this.questionID = questionID;
	}

	public String getFlashAddress() {
		return flashAddress;
	}

	public void setFlashAddress(String flashAddress) {
		this.flashAddress = flashAddress;
	}

	public Integer getUploadType() {
		return uploadType;
	}

	public void setUploadType(Integer uploadType) {
		this.uploadType = uploadType;
	}

}
