package com.obdera.qz.tmp.domain;

/**
 * Title: 模板方法中的条件
 * 
 */
public enum MustConditionName {
	//业务ID
	bizID("bizID"),
	//业务类型
	bizType("bizType"),
	//答题时长
	elapsedTime("elapsedTime");

	private final String conditionName;

	/**
	 * Each condition name is spelled exactly like its constant, so getConditionName() equals
	 * name(), e.g. bizID.
	 */
	MustConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	/**
	 * 以String形式获取条件名称
	 * 
	 * @return 条件名称
	 */
	public String getConditionName() {
		return conditionName;
	}
}
