/*
 * Writes the statement IDs for reading a simulated exam paper into the condition map, chosen by
 * openMethod. openMethod must be present, because comparing it with 3 unboxes it.
 */
package com.obdera.qz.sim;

import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AddSql {
	public static  Map<String, Object> add (Map<String, Object> condition){
		
				Byte openMethond = (Byte) condition
						.get(MustConditionName.openMethod.getConditionName());
				condition.put(MustConditionName.sqlMapID.getConditionName(),
						"createsimexamRead");
				// sqlID匹配打开方式
				if (openMethond == 3) {
					// Open method 3 always replaces any existing sqlID with the analysis variants.
					condition.put(MustConditionName.sqlID.getConditionName(),
							"ns.qz.simexam.papershow.showMoniExamQuestion4Analy");
					condition
							.put(MustConditionName.sqlID4QuesType.getConditionName(),
									"ns.qz.simexam.papershow.getMoniQuesType4Analy");
				} else {
					// A caller-supplied sqlID is kept unless it is blank (null, empty or only
					// whitespace). The question-type statement is reset on every call.
					if (StringUtils.isBlank((String)condition.get(MustConditionName.sqlID.getConditionName()))) {
						condition.put(MustConditionName.sqlID.getConditionName(),
								"ns.qz.simexam.papershow.showMoniExamQuestion");
					}
					condition
							.put(MustConditionName.sqlID4QuesType.getConditionName(),
									"ns.qz.simexam.papershow.getMoniQuesType");
				}
		return condition;		
	}

}
