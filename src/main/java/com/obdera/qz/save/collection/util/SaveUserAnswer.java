/*
 * Writes a user's answers to favourite questions: each row whose question has a user answer gets
 * user, chapter and course IDs from commonInfo added, then runs the favourites update on the
 * savecollectWrite source.
 */
package com.obdera.qz.save.collection.util;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 保存用户答案--收藏
 * 
 */

public class SaveUserAnswer {
	
	/**
	 * 
	 * @param userAnsMap
	 *            用户提交的答案信息，主要是用来得到用户答案是否正确、分数等
	 * @param commonInfo
	 *            公共参数信息
	 * @param scores
	 *            入库答案信息
	 * @throws SQLException
	 * 
	 */
	public void save(Map<Integer, QzUserAnswerInfo> userAnsMap,
			Map<String, Object> commonInfo, List scores) throws SQLException {
		for (Object score : scores) {
			// Each row must be a Map keyed by questionID, and it is filled in place and passed as
			// the statement parameter.
			Map dataMap = (Map) score;
			Integer questionID = (Integer) dataMap.get("questionID");
			QzQuestion qz = (QzQuestion) userAnsMap.get(questionID);
			// Questions without a user answer are skipped and get no database write.
			if (qz.getUserAnswer() != null) {
				// A missing ID becomes an empty string and is stored as 0, "42" is stored as 42,
				// and non-numeric text throws NumberFormatException.
				String idStr = StringUtils.defaultString((String) commonInfo.get("userID"));
				dataMap.put("userID", idStr.equals("") ? 0 : Integer
						.valueOf(idStr));
				idStr = StringUtils.defaultString((String) commonInfo.get("chapterID"));
				dataMap.put("chapterID", idStr.equals("") ? 0 : Integer
						.valueOf(idStr));
				idStr = StringUtils.defaultString((String) commonInfo.get("siteCourseID"));
				dataMap.put("siteCourseID", idStr.equals("") ? 0 : Integer
						.valueOf(idStr));
				// 将答案入库
				SqlMapTemplate.insertObject("savecollectWrite",
						"ns.qz.favques.updateUserAnswerForFav", dataMap);
			}
		}
	}

}
