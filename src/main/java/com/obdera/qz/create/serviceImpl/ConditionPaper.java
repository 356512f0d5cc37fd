/*
 * Loads questions in two stages: the main query returns the parent questions, and their IDs drive
 * a second query for the child questions. Parents and then children are put into a LinkedHashMap
 * keyed by questionID, so iteration follows that order. The map and both lists go back in a
 * PaperQues. getSqlChildID lets the condition map override the child query id.
 */
package com.obdera.qz.create.serviceImpl;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.create.service.Paper;
import com.obdera.qz.create.util.Constants;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * Title: 用于从数据库获取条件抽题试题信息
 * </pre>
 */
public class ConditionPaper extends Paper {

	@Override
	public String getSqlChildID(String sqlID, Map<String, Object> condition) {
		String sqlChildID = sqlID;
		// A missing or blank sqlChildID entry keeps sqlID; for example an entry of "  " returns
		// sqlID unchanged.
		if (StringUtils.isNotBlank((String) condition.get("sqlChildID"))) {
			sqlChildID = (String) condition.get("sqlChildID");
		}
		return sqlChildID;
	}

	@Override
	public PaperQues getPaperQues(String sqlMapID, String sqlID,
			Map<String, Object> condition) throws SQLException, Exception {
		String questionIDs = "";
		Map<Integer, QzUserAnswerInfo> mQzQuestion = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		List<QzUserAnswerInfo> parentList = null;
		List<QzUserAnswerInfo> childList = null;
		parentList = SqlMapTemplate.selectList(sqlMapID, sqlID, condition);
		// With no parents, the child query is skipped, childList stays null and the map stays
		// empty.
		if (parentList != null && parentList.size() > 0) {

			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < parentList.size(); i++) {
				int questionID = parentList.get(i).getQuestionID();
				sb.append(questionID).append(",");
				mQzQuestion.put(questionID, parentList.get(i));
			}
			// Drops the trailing comma: parent IDs 7 and 9 give "7,9," and then "7,9", which
			// split() turns into ["7","9"] for the child query's questionIDs parameter.
			if (!sb.toString().equals(""))
				questionIDs = sb.substring(0, sb.length() - 1);

			Map childInfoMap = new HashMap();
			String sqlChildID = (String) condition.get("sqlChildID");
			childInfoMap.put("questionIDs", questionIDs.split(","));

			// The child statement id is the sqlChildID entry read straight from condition, with
			// Constants.SQL_CHILD_PREFIX appended.
			childList = SqlMapTemplate.selectList(sqlMapID, sqlChildID + Constants.SQL_CHILD_PREFIX,
					childInfoMap);
			// Children go in after all parents, so the map lists parents first; a child whose ID
			// is already present replaces that value but keeps the earlier position.
			for (int i = 0; i < childList.size(); i++) {
				mQzQuestion.put(childList.get(i).getQuestionID(),
						childList.get(i));
			}
		}

		PaperQues pq = new PaperQues();
		pq.setQzQuestion(mQzQuestion);
		pq.setParentList(parentList);
		pq.setChildList(childList);
		return pq;
	}

	@Override
	public boolean isConditionPaper(Map<String, Object> condition) {
		// Returns true for any condition, including an empty map.
		return true;
	}

}
