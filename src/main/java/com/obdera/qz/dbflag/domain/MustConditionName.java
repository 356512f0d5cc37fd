/*
 * Holds condition-map key names; its single constant supplies the key under which the computed
 * dbFlag value is stored.
 */
package com.obdera.qz.dbflag.domain;

/**
 * 必要Condition名常量
 */
public enum MustConditionName {
	
	dbFlag("dbFlag");

	private final String conditionName;

	private MustConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	public String getConditionName() {
		return conditionName;
	}
	
}
