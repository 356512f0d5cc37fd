/*
 * Builds one score map from commonInfo and the computed scores, inserts it as a simulated-paper
 * row and keeps it for later use. saveChapterPaper must follow savePaper on the same instance,
 * because it adds chapter fields to that map and inserts it as a practice-name row. getaScoreMap
 * hands the map on to the Mongo save.
 */
package com.obdera.qz.save.simexam.util;

import com.cdeledu.qz.util.DateUtil;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 模拟考试保存到数据库
 */
public class SaveRecord {

	/**
	 * Null until savePaper runs.
	 */
	private Map aScoreMap;

	public Map getaScoreMap() {
		return aScoreMap;
	}

	@SuppressWarnings({ "boxing", "unchecked", "rawtypes" })
	public Integer savePaper(float autoGetScore, float totalScore, float userGetScore, Integer autoNum, Integer wrongNum, Map<String, Object> commonInfo) 
			throws SQLException {
		
		aScoreMap = new HashMap();

		// A missing or empty userID or siteCourseID becomes 0, and non-numeric text throws
		// NumberFormatException.
		String userIDStr = StringUtils.defaultString((String) commonInfo.get("userID"));
		aScoreMap.put("userID", userIDStr.equals("")?0:Integer.valueOf(userIDStr));
		String siteCourseIDStr = StringUtils.defaultString((String) commonInfo.get("siteCourseID"));
		aScoreMap.put("siteCourseID", siteCourseIDStr.equals("")?0:Integer.valueOf(siteCourseIDStr));
		// 模拟考试视图ID
		String paperViewIDStr = StringUtils.defaultString((String) commonInfo.get("paperViewID"));
		// A blank paperViewID is left out of the map rather than stored as 0.
		if (!paperViewIDStr.equals("")) {
			aScoreMap.put("paperViewID", Integer.valueOf(paperViewIDStr));
		}
		// 模拟考试编号
		aScoreMap.put("simPaperNum", ((Integer) commonInfo.get("maxnum")) + 1);
		// 状态，默认值为0
		aScoreMap.put("status", 0);
		// isDel, 默认值为0
		aScoreMap.put("isDel", 0);
		
		// 年月日
		Date createTime = new Date();
		// createTime is stored here as a Date and also anchors startTime below.
		aScoreMap.put("createTime", createTime);

		// 试卷类型
		String paperTypeStr = StringUtils.defaultString((String) commonInfo.get("paperType"));
		// paperType has no fallback: it must be present and numeric.
		aScoreMap.put("paperType", Integer.valueOf(paperTypeStr));
		// 缓存刷新标识
		Integer cacheKey = -1;
		// cacheKey stays -1 when absent; when present it must be a numeric String.
		if (commonInfo.get("cacheKey") != null) {
			cacheKey =  Integer.parseInt((String) commonInfo.get("cacheKey"));
		}
		aScoreMap.put("cacheKey", cacheKey);
		
		// 是否是新的
		aScoreMap.put("isNew", 1);
		aScoreMap.put("siteCwID", 0);
		aScoreMap.put("subMethod", 0);
		aScoreMap.put("hasReviewed", 0);
		// 消耗时间
		Double spendTime = (Double) commonInfo.get("spendTime");
		// spendTime must be a Double in commonInfo, and intValue truncates it, so 125.7 seconds is
		// stored as 125.
		aScoreMap.put("spendTime", spendTime.intValue());
		
		//用户得分
		aScoreMap.put("lastScore", userGetScore);
		//试卷总分
		aScoreMap.put("paperScore", totalScore);
		//自动批阅得分
		aScoreMap.put("autoScore", autoGetScore);
		//自动批阅数量
		aScoreMap.put("autoNum", autoNum);
		//自动批阅错误数量
		aScoreMap.put("wrongNum", wrongNum);
		//考试开始时间
		aScoreMap.put("startTime", DateUtil.getAddSecondDay(createTime, -1 * spendTime.intValue()));
		
		// SaveSimExam uses the value returned by this insert as simPaperID.
		return (Integer) SqlMapTemplate.insertObject("savesimexamWrite", "ns.qz.save.simexam.insertSimPaper", aScoreMap);
	}
	
	@SuppressWarnings("boxing")
	public Integer saveChapterPaper(Integer simPaperID, Map<String, Object> commonInfo) throws SQLException{
		// Adds to the map built by savePaper, so the chapter insert also receives every paper
		// field. Calling this first fails, because aScoreMap is still null.
		aScoreMap.put("simPaperID", simPaperID);
		
		// Only a null chapterExamName falls back to the default name; an empty string is kept as
		// given.
		if(commonInfo.get("chapterExamName") == null){
			aScoreMap.put("chapterExamName", "按章练习");
		}else{
			aScoreMap.put("chapterExamName", commonInfo.get("chapterExamName"));
		}
		// A blank contestTimeLimit, courseID or chapterID becomes 0.
		String contestTimeLimitStr = StringUtils.defaultString((String) commonInfo.get("contestTimeLimit"));
		aScoreMap.put("contestTimeLimit", contestTimeLimitStr.equals("")?0:Integer.valueOf(contestTimeLimitStr));
		
		String courseIDStr = StringUtils.defaultString((String) commonInfo.get("courseID"));
		aScoreMap.put("courseID", courseIDStr.equals("")?0:Integer.valueOf(courseIDStr));
		
		String chapterIDStr = StringUtils.defaultString((String) commonInfo.get("chapterID"));
		aScoreMap.put("chapterID", chapterIDStr.equals("")?0:Integer.valueOf(chapterIDStr));
		
		return (Integer) SqlMapTemplate.insertObject("savesimexamWrite", "ns.qz.save.simexam.insertQcqName", aScoreMap);
	}
}
