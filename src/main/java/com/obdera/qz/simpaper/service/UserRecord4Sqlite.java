/*
 * Implements the same exam-record interface over SQL through SqlMapTemplate, naming statements in
 * the simpaper.user.recordSqlite namespace. Queries go to the compaperutilRead source, while
 * fetching one record and deleting go to compaperutilWrite. The count and list methods write their
 * paging, sort and converted filter values into the map the caller passed in, so that map is
 * changed by the call. A SQLException is rethrown inside a RuntimeException by the count, fetch
 * and list methods, while getMaxNum, getAvgScore and getRightNum print it and return 0, 0.0 or
 * null.
 */
package com.obdera.qz.simpaper.service;

import com.obdera.qz.domain.ConditionEnum;
import com.cdeledu.qz.util.tuple.Tuple;
import com.cdeledu.qz.util.tuple.TwoTuple;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 考试记录Sqlite
 * 
 */
public class UserRecord4Sqlite implements IUserRecord {

	@Override
	public int getSimPaperScoreCount(Map conditions) {
		try {
			return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.recordSqlite.selectPaperCount", conditions);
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
			// On SQLException the trace is printed and 0 is returned.
			return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.recordSqlite.getQzSimPaperNameMaxPaperNum", conditions);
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
			return (Map) SqlMapTemplate.selectObject("compaperutilWrite", "simpaper.user.recordSqlite.write.getUserRecord", simPaperID);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getRecordCount(Map conditions) {
		try {
			// A wrongNum key selects the wrong-question count. In that case paperType must be a
			// map that holds a Set under the ConditionEnum.in key, the shape the Mongo filters
			// use, and it is replaced in the caller's map by an array of that set's elements
			// before getWrongCount runs.
			if (conditions.get("wrongNum") == null) {
				return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.recordSqlite.getRecordCount", conditions);
			} else {
				Set set = (Set) ((Map) conditions.get("paperType")).get(ConditionEnum.in.getCondition());
				conditions.put("paperType", set.toArray());
				return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.recordSqlite.getWrongCount", conditions);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public <T> List<T> getRecordList(boolean isChapterExam, Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT) {
		// ascdesc -1 becomes desc and any other value becomes asc; it must be non-null because it
		// is unboxed for the comparison. rowNumStart is pageNumStart as given and rowNumEnd is
		// limit itself, so a start of 21 with a limit of 10 passes 21 and 10.
		condition.put("orderByStr", orderByStr);
		condition.put("ascdesc", ascdesc == -1 ? "desc" : "asc");
		condition.put("rowNumStart", pageNumStart);
		condition.put("rowNumEnd", limit);

		try {
			if (isChapterExam) {

				return SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.recordSqlite.getRecordListChapter", condition);
			} else {
				return SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.recordSqlite.getRecordList", condition);
			}

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public <T> List<T> getWrongList(Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT) {
		// Same paging and sort keys as getRecordList.
		condition.put("orderByStr", orderByStr);
		condition.put("ascdesc", ascdesc == -1 ? "desc" : "asc");
		condition.put("rowNumStart", pageNumStart);
		condition.put("rowNumEnd", limit);
		try {
			return SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.recordSqlite.getWrongList", condition);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public double getAvgScore(Integer userID, Integer siteCourseID, Integer paperType) {
		try {
			Map condition = new HashMap();
			condition.put("userID", userID);
			condition.put("siteCourseID", siteCourseID);
			condition.put("paperType", paperType);
			Object avg = SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.recordSqlite.getAvgScore", condition);
			// A null result gives 0.0; otherwise the value is parsed from its string form, so any
			// numeric type the driver returns is accepted.
			if (avg == null) {
				return 0.0;
			}
			return Double.parseDouble(avg.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0.0;
	}

	@Override
	public double getAvgScore(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
		try {
			Map condition = new HashMap();
			condition.put("userID", userID);
			condition.put("siteCourseID", siteCourseID);
			// A null set leaves paperType out of the parameters; otherwise the set is passed as a
			// List.
			if (paperTypeSet != null) {
				List paperTypelist = new ArrayList(paperTypeSet);
				condition.put("paperType", paperTypelist);
			}

			Object avg = SqlMapTemplate.selectObject("compaperutilRead", "simpaper.user.recordSqlite.getAvgScoreInSets", condition);
			if (avg == null) {
				return 0.0;
			}
			return Double.parseDouble(avg.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0.0;
	}

	@Override
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Integer paperType) {
		try {
			Map condition = new HashMap();
			condition.put("userID", userID);
			condition.put("siteCourseID", siteCourseID);
			condition.put("paperType", paperType);
			List<Map> nums = SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.recordSqlite.getAutoAndWrongNum", condition);
			// Null is returned when either sum is missing. The right count is allautoNum minus
			// allwrongNum and the total is allautoNum, so 50 and 12 give (38.0, 50.0).
			if (nums.get(0).get("allautoNum") == null || nums.get(0).get("allwrongNum") == null) {
				return null;
			}

			return Tuple.tuple(Double.valueOf(nums.get(0).get("allautoNum").toString()) - Double.valueOf(nums.get(0).get("allwrongNum").toString()), Double.valueOf(nums.get(0).get("allautoNum").toString()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * paperTypeSet 不参与查询条件
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getRightNum(java.lang.Integer,
	 *      java.lang.Integer, java.util.Set)
	 */
	@Override
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
		try {
			Map condition = new HashMap();
			condition.put("userID", userID);
			condition.put("siteCourseID", siteCourseID);
			List<Map> nums = SqlMapTemplate.selectList("compaperutilRead", "simpaper.user.recordSqlite.getWrongAutoAndWrongNum", condition);
			// Sums come from getWrongAutoAndWrongNum and are combined as in the other overload.
			if (nums.get(0).get("allautoNum") == null || nums.get(0).get("allwrongNum") == null) {
				return null;
			}

			return Tuple.tuple(Double.valueOf(nums.get(0).get("allautoNum").toString()) - Double.valueOf(nums.get(0).get("allwrongNum").toString()), Double.valueOf(nums.get(0).get("allautoNum").toString()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 更新删除记录状态
	 * 
	 * @throws Exception
	 * @see com.obdera.qz.simpaper.service.IUserRecord#deleteRecord(int)
	 */
	@Override
	public void deleteRecord(int simPaperID) throws Exception {
		// Runs the write statement keyed by simPaperID; a SQLException propagates to the caller.
		SqlMapTemplate.update("compaperutilWrite", "simpaper.user.recordSqlite.write.deleteRecord", simPaperID);
	}

}
