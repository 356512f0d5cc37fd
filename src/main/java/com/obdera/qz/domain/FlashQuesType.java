/*
 * Maps the two flash question kinds to their integer question type codes, 6 and 8.
 */
package com.obdera.qz.domain;

public enum FlashQuesType {

	/**
	 * 原题
	 */
	original(6),

	/**
	 * 点睛
	 */
	dsh(8);

	private final Integer quesType;

	private FlashQuesType(Integer quesType) {
		this.quesType = quesType;
	}

	public Integer getQuesType() {
		return quesType;
	}

}
