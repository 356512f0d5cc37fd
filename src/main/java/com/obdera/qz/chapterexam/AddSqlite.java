/*
 * Chooses the SQLite statement IDs for the question query and the question-type query by
 * openMethod, all under the same sqlMapID, and returns the same map.
 */
package com.obdera.qz.chapterexam;

import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

public class AddSqlite {

	public static Map<String,Object> add(Map<String,Object> condition){
		// openMethod must already be in the map as a Byte, or the cast and unboxing throw.
		byte openMethod = (Byte) condition.get(MustConditionName.openMethod.getConditionName());
		condition.put(MustConditionName.sqlMapID.getConditionName(),"createchapterexamRead");
		if(openMethod == 1){
			condition.put(MustConditionName.sqlID.getConditionName(), "ns.qz.chapter.exam.papershowSqlite.showMoniChapterQuestion");
			condition.put(MustConditionName.sqlID4QuesType.getConditionName(), "ns.qz.chapter.exam.papershowSqlite.getQuesType");
		}else if(openMethod == 3){
			condition.put(MustConditionName.sqlID.getConditionName(), "ns.qz.chapter.exam.papershowSqlite.showMoniChapterQuestion4Analy");
			condition.put(MustConditionName.sqlID4QuesType.getConditionName(), "ns.qz.chapter.exam.papershowSqlite.getQuesType4Analy");
		}else{
			condition.put(MustConditionName.sqlID.getConditionName(), "ns.qz.chapter.exam.papershowSqlite.showMoniChapterQuestion4Tmp");
			condition.put(MustConditionName.sqlID4QuesType.getConditionName(), "ns.qz.chapter.exam.papershowSqlite.getQuesType4Tmp");
		}
		return condition;
	}
}
