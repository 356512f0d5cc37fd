/*
 * Looks up a creation time for the condition's paperScoreID through the dbflagWrite data source.
 * When a time is found, it stores the 0/1 value from Method.getDBFlag under the dbFlag key. The
 * constructor's map is changed in place and also returned.
 */
package com.obdera.qz.dbflag.service;

import com.obdera.qz.dbflag.domain.MustConditionName;
import com.obdera.qz.dbflag.util.Method;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

/**
 * 往Condition中添加dbFlag
 */
public class AddDbFlag {

	/**
	 * The caller's own map reference, not a copy, so writes here are visible to whoever passed it
	 * in.
	 */
	private Map<String, Object> condition;

	public AddDbFlag(Map<String, Object> condition) {
		this.condition = condition;
	}

	public Map<String, Object> addInfo4Cond() {
		Date createTime = null;
		try {
			// The result is cast to Date, so the mapped statement must yield a date value or this
			// line throws ClassCastException.
			createTime = (Date) SqlMapTemplate.selectObject("dbflagWrite",
					"ns.qz.dbflag.selectExamCenterTime",
					condition.get("paperScoreID"));
			if (createTime != null) { // 无对应记录时不添加dbFlag
				condition.put(MustConditionName.dbFlag.getConditionName(),
						Method.getDBFlag(createTime));
			}
		} catch (SQLException e) {
			// The checked exception is wrapped unchecked so addDbFlag needs no throws clause, and
			// the map stays unchanged.
			throw new RuntimeException(e);
		}
		return condition;
	}

}
