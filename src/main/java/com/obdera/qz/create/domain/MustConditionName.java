/*
 * Lists the keys that paper creation reads from or writes to its condition map. Each constant
 * carries the literal string used as that key.
 */
package com.obdera.qz.create.domain;

/**
 * 创建试卷的必要条件
 */
public enum MustConditionName {
	/**
	 * 创建试卷类型
	 */
	createType("createType"),
	/**
	 * 是否添加缓存
	 */
	needCache("needCache"),
	/**
	 * 打开试卷的方式
	 */
	openMethod("method"),
	/**
	 * 试卷所属的sqlMapID
	 */
	sqlMapID("sqlMapID"),
	/**
	 * 试卷所用的sqlID
	 */
	sqlID("sqlID"),
	/**
	 * 试卷所用的sqlChildID
	 */
	sqlChildID("sqlChildID"),
	/**
	 * 题目类型所用的sqlID
	 */
	sqlID4QuesType("sqlID4QuesType"),
	/**
	 * 业务类型
	 */
	bizType("bizType"),
	/**
	 * 免费试卷类型标识
	 */
	centerExamFlag("centerExamFlag"),
	/**
	 * 错误的业务类型
	 */
	errorBizType("errorBizType"),
	/**
	 * 业务类型对应的业务ID
	 */
	bizID("bizID"),
	/**
	 * 是否需要ra加密
	 */
	needRaEncode("needRaEncode"),
	/**
	 * 生成显示的题目序号的方式
	 */
	getShowSerialNum("getShowSerialNum"),
	/**
	 * 是否是智能组卷
	 */
	centerRandomPaper("centerRandomPaper");

	/**
	 * The literal map key. It matches the constant name for every constant except openMethod,
	 * whose key is "method", so keys should be read through getConditionName rather than name().
	 */
	private final String conditionName;

	private MustConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	public String getConditionName() {
		return conditionName;
	}

}
