/*
 * Names the MongoDB collections the program writes to, so callers look up a collection name
 * through getTableName instead of typing the string.
 */
package com.obdera.qz.domain;

public enum MongoCollName {
	/**
	 * 同步form表单用户数据不用tmp表
	 */
	tmpPaperUserInfo("QZ_TEMP_PAPER_USERINFO"),

	/**
	 * 同步form表单用户数据
	 */
	tmpPaperUserInfoTmp("QZ_TEMP_PAPER_USERINFO_TMP"),

	/**
	 * 成绩提交到mongo
	 */
	memebrPaperScore("QZ_MEMBER_PAPER_SCORE"),

	/**
	 * 模拟考试试卷名字
	 */
	simPaperName("QZ_SIM_PAPERNAME"),

	/**
	 * 试卷生成打印mongo
	 */
	printQues("QZ_MEMBER_PRINT_QUES"),

	/**
	 * 知识点视频分数存到mongo
	 */
	pointVdieoScore("QZ_MEMBER_PINTVDIEO_SCORE");

	private final String tableName;

	private MongoCollName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Returns the exact collection name fixed by the enum constant; this value never changes at
	 * run time.
	 */
	public String getTableName() {
		return tableName;
	}

}
