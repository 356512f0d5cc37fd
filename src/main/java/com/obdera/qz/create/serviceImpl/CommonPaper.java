/*
 * Loads every question of a paper with one select through SqlMapTemplate into a map keyed by
 * questionID. Method.splitQuesList then divides that map into parent and child lists. The map and
 * both lists go back together in a new PaperQues, so callers get lookup by ID and the two groups
 * from a single query.
 */
package com.obdera.qz.create.serviceImpl;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.create.service.Paper;
import com.obdera.qz.create.util.Method;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Title: 用于从数据库获取试题信息，主要是用于非条件抽题使用。
 * </pre>
 */
public class CommonPaper extends Paper {

	@Override
	public String getSqlChildID(String sqlID, Map<String, Object> condition) {
		// This paper type has no separate child query id, so null is returned whatever the
		// arguments.
		return null;
	}

	@Override
	public PaperQues getPaperQues(String sqlMapID, String sqlID,
			Map<String, Object> condition) throws SQLException, Exception {
		// 从数据库获取试卷对应的试题列表
		Map<Integer, QzUserAnswerInfo> mQzQuestion = SqlMapTemplate
				.selectMap(sqlMapID, sqlID, condition, "questionID", null);
		// 将试题区分为父子关系的试题列表
		List[] splitLists = Method.splitQuesList(mQzQuestion);
		// Index 0 of the returned array is taken as the parent list and index 1 as the child list;
		// the raw List types are assigned unchecked.
		List<QzUserAnswerInfo> parentList = splitLists[0];
		List<QzUserAnswerInfo> childList = splitLists[1];

		PaperQues pq = new PaperQues();
		pq.setQzQuestion(mQzQuestion);
		pq.setParentList(parentList);
		pq.setChildList(childList);
		return pq;
	}
}
