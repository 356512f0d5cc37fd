/*
 * Serves the exam-record interface from SQL statements in the simpaper.user.record namespace
 * through SqlMapTemplate, using compaperutilRead for queries and compaperutilWrite for fetching
 * one record and deleting. Counting, fetching and listing wrap SQLException in RuntimeException,
 * while getMaxNum prints it and returns 0. The list methods write paging and sort keys into the
 * caller's map.
 */
package com.obdera.qz.simpaper.service;

import com.obdera.qz.domain.ConditionEnum;
import com.cdeledu.qz.util.tuple.TwoTuple;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 考试记录SqlServer
 * 
 */
public class UserRecord4Sqlserver implements IUserRecord {

	@Override
	public int getSimPaperScoreCount(Map conditions) {
		try {
			return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.record.selectPaperCount", conditions);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getSimPaperScoreCount2(Map queryMap) throws Exception {
		return 0;
	}

	/**
	 * 得到最大的考试次数
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getMaxNum(java.lang.Integer,
	 *      java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public int getMaxNum(Integer userID, Integer siteCourseID, Integer paperType) {
		Map conditions = new HashMap();
		conditions.put("userID", userID);
		conditions.put("siteCourseID", siteCourseID);
		conditions.put("paperType", paperType);
		try {
			// The statement result is cast to Integer; on SQLException the trace is printed and 0
			// is returned.
			return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.record.getQzSimPaperNameMaxPaperNum", conditions);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 用户考试的记录
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getUserRecord(java.lang.Integer)
	 */
	@Override
	public Map getUserRecord(Integer simPaperID) {
		try {
			// One record by simPaperID, read from the write source and cast to Map.
			return (Map) SqlMapTemplate.selectObject("compaperutilWrite", "simpaper.user.record.write.getUserRecord", simPaperID);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getRecordCount(Map conditions) {
		try {
			// With wrongNum present, paperType must be a map that holds a Set under the
			// ConditionEnum.in key; the caller's map gets that set as an array in its place before
			// getWrongCount runs.
			if (conditions.get("wrongNum") == null) {
				return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.record.getRecordCount", conditions);
			} else {
				Set set = (Set) ((Map) conditions.get("paperType")).get(ConditionEnum.in.getCondition());
				conditions.put("paperType", set.toArray());
				return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.record.getWrongCount", conditions);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public <T> List<T> getRecordList(boolean isChapterExam, Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT) {
		// ascdesc -1 selects desc and any other value asc, and it must not be null. Here rowNumEnd
		// is pageNumStart plus limit, an end position rather than a count: a start of 21 with a
		// limit of 10 passes 21 and 31.
		condition.put("orderByStr", orderByStr);
		condition.put("ascdesc", ascdesc == -1 ? "desc" : "asc");
		condition.put("rowNumStart", pageNumStart);
		condition.put("rowNumEnd", pageNumStart + limit);
		try {
			if (isChapterExam) {

				return SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.record.getRecordListChapter", condition);
			} else {
				return SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.record.getRecordList", condition);
			}

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public <T> List<T> getWrongList(Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT) {
		// Same window as getRecordList, so a start of 1 with a limit of 20 passes 1 and 21.
		condition.put("orderByStr", orderByStr);
		condition.put("ascdesc", ascdesc == -1 ? "desc" : "asc");
		condition.put("rowNumStart", pageNumStart);
		condition.put("rowNumEnd", pageNumStart + limit);
		try {
			return SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.record.getWrongList", condition);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public double getAvgScore(Integer userID, Integer siteCourseID, Integer paperType) {
		return 0.0;
	}

	@Override
	public double getAvgScore(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
		return 0.0;
	}

	@Override
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Integer paperType) {
		return null;
	}

	@Override
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
		return null;
	}

	/**
	 * 更新删除记录状态
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#deleteRecord(int)
	 */
	@Override
	public void deleteRecord(int simPaperID) throws Exception {
		// Update keyed by simPaperID; any exception propagates to the caller.
		SqlMapTemplate.update("compaperutilWrite", "simpaper.user.record.write.deleteRecord", simPaperID);

	}

}
