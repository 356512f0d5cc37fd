/*
 * Builds a parameter map for a member paper score and writes it through the saveexamcenterWrite
 * SQL map: savePaper inserts and updatePaper updates. The last map built stays in aScoreMap, so
 * callers can reuse it afterwards, for example as the Mongo document. Each call replaces that map,
 * so one instance serves one save at a time.
 */
package com.obdera.qz.save.examcenter.util;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveRecord {

	/**
	 * Null until savePaper or updatePaper runs, and replaced by each of them.
	 */
	private Map aScoreMap;

	public Map getaScoreMap() {
		return aScoreMap;
	}

	public Integer savePaper(float autoGetScore, float totalScore, float userGetScore,
			Map<String, Object> commonInfo) throws SQLException {
		aScoreMap = new HashMap();
		String userIDStr = StringUtils.defaultString((String) commonInfo.get("userID"));
		// A missing or null ID becomes "" and then 0, while a non-numeric string throws
		// NumberFormatException.
		aScoreMap.put("userID", userIDStr.equals("") ? 0 : Integer.valueOf(userIDStr));
		String siteCourseIDStr = StringUtils.defaultString((String) commonInfo.get("siteCourseID"));
		aScoreMap.put("siteCourseID", siteCourseIDStr.equals("") ? 0 : Integer
				.valueOf(siteCourseIDStr));
		String paperViewIDStr = StringUtils.defaultString((String) commonInfo.get("paperViewID"));
		aScoreMap.put("paperViewID", paperViewIDStr.equals("") ? 0 : Integer
				.valueOf(paperViewIDStr));
		String centerIDStr = StringUtils.defaultString((String) commonInfo.get("centerID"));
		aScoreMap.put("centerID", centerIDStr.equals("") ? 0 : Integer.valueOf(centerIDStr));
		aScoreMap.put("siteCwID", 0);
		aScoreMap.put("spendTime", commonInfo.get("spendTime"));
		aScoreMap.put("createTime", new Date());
		aScoreMap.put("autoScore", autoGetScore);
		aScoreMap.put("paperScore", totalScore);
		aScoreMap.put("lastScore", userGetScore);
		// The insert's return value is cast to Integer and used as the new paperScoreID.
		Integer paperScoreID = (Integer) SqlMapTemplate.insertObject("saveexamcenterWrite",
				"ns.qz.save.examcenter.insertMemberPaper", aScoreMap);

		// 有cacheKey时，向memberCacheKey表插入对应数据
		if (commonInfo.get("cacheKey") != null) {
			// cacheKey and paperScoreID are added to the same map after the main insert, so they
			// also appear in the map that getaScoreMap returns; a non-numeric cacheKey throws.
			aScoreMap.put("cacheKey", Integer.valueOf((String) commonInfo.get("cacheKey")));
			aScoreMap.put("paperScoreID", paperScoreID);
			SqlMapTemplate.insertObject("saveexamcenterWrite",
					"ns.qz.save.examcenter.insertMemberCacheKey", aScoreMap);
		}

		return paperScoreID;
	}

	public Integer updatePaper(Integer paperScoreID, float autoGetScore, float totalScore,
			float userGetScore, Map<String, Object> commonInfo) throws SQLException {
		aScoreMap = new HashMap();
		// spendTime and createTime are set only when spendTime is present, so an update without it
		// leaves both keys out of the map.
		if (commonInfo.get("spendTime") != null) {
			aScoreMap.put("spendTime", commonInfo.get("spendTime"));
			aScoreMap.put("createTime", new Date());
		}
		aScoreMap.put("autoScore", autoGetScore);
		aScoreMap.put("paperScore", totalScore);
		aScoreMap.put("lastScore", userGetScore);
		aScoreMap.put("paperScoreID", paperScoreID);
		SqlMapTemplate.update("saveexamcenterWrite", "ns.qz.save.examcenter.updateMemberPaper",
				aScoreMap);
		// Returns the given ID unchanged, however many rows the update touched.
		return paperScoreID;
	}
}
