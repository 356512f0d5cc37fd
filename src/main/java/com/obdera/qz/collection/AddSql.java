/*
 * Chooses the query IDs for the collection paper from the openMethod already stored in the map.
 */
package com.obdera.qz.collection;

import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

/**
 * 配置sql
 * 
 */
public class AddSql {
	public static Map<String, Object> add(Map<String, Object> condition) {
		// Unboxing throws if openMethod is absent, so AddBasicParam must run first.
		byte method=(Byte) condition.get(MustConditionName.openMethod.getConditionName());
		
		condition.put(MustConditionName.sqlMapID.getConditionName(), "qzCollRead");

		// 获取当前章节，指定题库类型的收藏试题总数(考分的)
		condition.put(MustConditionName.sqlID4QuesType.getConditionName(),
				"ns.qz.favques.getQuesType4Condition");
		// Only methods 1 and 3 set sqlID; any other value leaves it unset.
		if(method==1) {//练习
			condition.put(MustConditionName.sqlID.getConditionName(),
					"ns.qz.favques.redoFavQuestion");
		}else if(method==3) {
			condition.put(MustConditionName.sqlID.getConditionName(),
					"ns.qz.favques.selectFavQuestion");
		}

		return condition;
	}

}
