/*
 * Picks the SQL statement IDs from the openMethod already in params and writes them back into the
 * same map.
 */
package com.obdera.qz.examcenter;

import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

/**
 * 根据openMethod设置查询所用的sqlMapID与sqlID
 */
public class AddSql {
	
	public static Map<String, Object> add(Map<String, Object> params) {
		// A missing openMethod entry throws NullPointerException when unboxed, and a non-Byte
		// value throws ClassCastException.
		byte openMethod = (Byte)params.get(MustConditionName.openMethod.getConditionName());
		params.put(MustConditionName.sqlMapID.getConditionName(), "createexamcenterRead");

		//openMethod为3时使用带解析的试题查询
		if(openMethod == 3){
			params.put(MustConditionName.sqlID.getConditionName(), "ns.qz.exam.papershow.showExamQuestion4Ana");
			params.put(MustConditionName.sqlID4QuesType.getConditionName(), "ns.qz.exam.papershow.getQuesType");
		}else{
			params.put(MustConditionName.sqlID.getConditionName(), "ns.qz.exam.papershow.showExamQuestion");
			params.put(MustConditionName.sqlID4QuesType.getConditionName(), "ns.qz.exam.papershow.getQuesType");
		}
		return params;
	}

}
