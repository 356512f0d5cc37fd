/*
 * Reads and updates exam records kept in one Mongo collection, the one named by
 * MongoCollName.simPaperName, through query helpers inherited from MongoService. Each method turns
 * its arguments into plain maps (a query, a projection of included fields, a sort, or a match and
 * grouping spec), hands them to one inherited helper, and reshapes the result into an int, a
 * double or a tuple. deleteRecord only sets isDel to 1, and the average and right-count queries
 * match isDel 0, so deleted records drop out of those figures. One shared instance is handed out
 * by getInstance.
 */
package com.obdera.qz.simpaper.service;

import com.obdera.qz.domain.ConditionEnum;
import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.domain.OptEnum;
import com.obdera.qz.service.MongoService;
import com.cdeledu.qz.util.tuple.Tuple;
import com.cdeledu.qz.util.tuple.TwoTuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 考试记录Mongo
 * 
 */
public class UserRecord4Mongo extends MongoService implements IUserRecord {
	/**
	 * 单例
	 */
	private static UserRecord4Mongo uniqueInstance;

	/**
	 * Private so that callers go through getInstance and share one instance.
	 */
	private UserRecord4Mongo() {

	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and build separate
	 * instances; the instance is created on the first call and reused afterwards.
	 */
	public synchronized static UserRecord4Mongo getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new UserRecord4Mongo();
		}
		return uniqueInstance;
	}

	@Override
	public int getSimPaperScoreCount(Map conditions) {
		int userID = 0, paperViewID = 0, siteCourseID = 0;
		// Only userID, paperViewID and siteCourseID are copied, each parsed as an int from its
		// toString, and keys whose value is null or equals the empty string are skipped; other
		// keys are ignored. For example, {userID:"42", paperViewID:"", siteCourseID:7} gives the
		// query {userID:42, siteCourseID:7}, and a non-numeric value throws NumberFormatException.
		Map queryMap = new HashMap();
		if (conditions.get("userID") != null && !conditions.get("userID").equals("")) {
			userID = Integer.parseInt(conditions.get("userID").toString());
			queryMap.put("userID", userID);
		}

		if (conditions.get("paperViewID") != null && !conditions.get("paperViewID").equals("")) {
			paperViewID = Integer.parseInt(conditions.get("paperViewID").toString());
			queryMap.put("paperViewID", paperViewID);
		}

		if (conditions.get("siteCourseID") != null && !conditions.get("siteCourseID").equals("")) {
			siteCourseID = Integer.parseInt(conditions.get("siteCourseID").toString());
			queryMap.put("siteCourseID", siteCourseID);
		}

		return getCount(MongoCollName.simPaperName.getTableName(), queryMap);
	}

	@Override
	public int getSimPaperScoreCount2(Map queryMap) throws Exception {
		// A null or empty map returns 0 without querying, so an empty filter never counts the
		// whole collection.
		if (queryMap != null && queryMap.size() != 0) {
			return getCount(MongoCollName.simPaperName.getTableName(), queryMap);
		}
		return 0;
	}

	/**
	 * 得到当前试卷或章节考的最大次数
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getMaxNum(java.lang.Integer,
	 *      java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public int getMaxNum(Integer userID, Integer siteCourseID, Integer paperType) {
		Map tmpMap = new HashMap();
		tmpMap.put("userID", userID);
		tmpMap.put("siteCourseID", siteCourseID);
		tmpMap.put("paperType", paperType);
		// The inherited helper looks for the largest simPaperNum among matching records; a null or
		// Integer.MIN_VALUE result is treated as no records and becomes 0.
		Integer result = getMaxNum(MongoCollName.simPaperName.getTableName(), tmpMap, "simPaperNum");
		if (result != null && Integer.MIN_VALUE != result) {
			return result;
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
		Map query = new HashMap();
		query.put("simPaperID", simPaperID);
		// Projection map: each listed field is included with value 1, and the matching record
		// comes back as a Map.
		Map fields = new HashMap();
		fields.put("chapterExamName", 1);
		fields.put("simPaperNum", 1);
		fields.put("createTime", 1);
		fields.put("spendTime", 1);
		fields.put("paperScore", 1);
		fields.put("lastScore", 1);
		fields.put("hasReviewed", 1);
		fields.put("reviewRemark", 1);
		fields.put("startTime", 1);
		return findOneReMap(MongoCollName.simPaperName.getTableName(), query, fields);
	}

	/**
	 * 得到考试记录数
	 * 
	 * @param conditions
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getRecordCount(java.util.Map)
	 */
	@Override
	public int getRecordCount(Map conditions) {
		// conditions is passed unchanged, so any isDel filter must come from the caller.
		return getCount(MongoCollName.simPaperName.getTableName(), conditions);
	}

	/**
	 * 得到考试记录列表。
	 * 
	 * @param condition
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getRecordList(boolean,
	 *      java.util.Map, int, int, java.lang.String, java.lang.Integer,
	 *      java.lang.Class)
	 */
	@Override
	public <T> List<T> getRecordList(boolean isChapterExam, Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT) {
		Map fields = new HashMap();
		fields.put("simPaperID", 1);
		fields.put("spendTime", 1);
		fields.put("createTime", 1);
		fields.put("lastScore", 1);
		fields.put("simPaperNum", 1);
		fields.put("paperViewID", 1);
		fields.put("paperType", 1);
		fields.put("hasReviewed", 1);

		// Chapter exams also need the course, chapter, time-limit and name fields.
		if (isChapterExam) {
			fields.put("courseID", 1);
			fields.put("chapterID", 1);
			fields.put("contestTimeLimit", 1);
			fields.put("chapterExamName", 1);
		}

		Map orderBy = new HashMap();
		orderBy.put(orderByStr, ascdesc);
		// The sort map holds the single key orderByStr with ascdesc as its direction; findList
		// receives pageNumStart minus one, so a caller passing 1 hands it 0.
		return findList(MongoCollName.simPaperName.getTableName(), condition, fields, orderBy, pageNumStart - 1, limit, classOfT);
	}

	/**
	 * 得到错题列表
	 * 
	 * @param condition
	 * @param pageNumStart
	 * @param limit
	 * @param orderByStr
	 * @param ascdesc
	 * @param classOfT
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getWrongList(java.util.Map,
	 *      int, int, java.lang.String, java.lang.Integer, java.lang.Class)
	 */
	@Override
	public <T> List<T> getWrongList(Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT) {
		Map fields = new HashMap();
		fields.put("simPaperID", 1);
		fields.put("createTime", 1);
		fields.put("simPaperNum", 1);
		fields.put("paperViewID", 1);
		fields.put("paperType", 1);
		fields.put("chapterID", 1);
		fields.put("chapterExamName", 1);
		fields.put("wrongNum", 1);
		Map orderBy = new HashMap();
		orderBy.put(orderByStr, ascdesc);
		return findList(MongoCollName.simPaperName.getTableName(), condition, fields, orderBy, pageNumStart - 1, limit, classOfT);
	}

	/**
	 * 得到用户的考试的平均分
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getAvgScore(java.lang.Integer,
	 *      java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public double getAvgScore(Integer userID, Integer siteCourseID, Integer paperType) {
		Map match = new HashMap();
		match.put("userID", userID);
		match.put("siteCourseID", siteCourseID);
		match.put("paperType", paperType);
		// isDel 0 leaves out records marked by deleteRecord.
		match.put("isDel", 0);
		List<String> groupFields = new ArrayList<String>();
		groupFields.add("userID");
		List<GroupOpt> optFields = new ArrayList<GroupOpt>();
		GroupOpt gopt = new GroupOpt();
		gopt.setColname("lastScore");
		gopt.setNewColname("avgLastScore");
		gopt.setOpt(OptEnum.avg.getOpt());
		optFields.add(gopt);

		// Grouping on userID while the match fixes one userID yields at most one group, whose
		// avgLastScore is the mean lastScore of the matched records. The cast assumes the helper
		// returns it as a Double, and no matching records gives 0.0.
		List<Map> l = groupFindList(MongoCollName.simPaperName.getTableName(), match, groupFields, null, optFields, Map.class);
		if (l != null && l.size() > 0) {
			return (Double) l.get(0).get("avgLastScore");
		}
		return 0.0;
	}

	/**
	 * 得到用户的考试的平均分
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getAvgScore(java.lang.Integer,
	 *      java.lang.Integer, java.util.Set)
	 */
	@Override
	public double getAvgScore(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
		Map match = new HashMap();
		match.put("userID", userID);
		match.put("siteCourseID", siteCourseID);
		match.put("isDel", 0);
		// Unlike the single-type overload, only records with wrongNum greater than 0 and a
		// paperType in paperTypeSet count; the operator keys come from ConditionEnum.
		Map con = new HashMap();
		con.put(ConditionEnum.gt.getCondition(), 0);
		match.put("wrongNum", con);
		Map con2 = new HashMap();
		con2.put(ConditionEnum.in.getCondition(), paperTypeSet);
		match.put("paperType", con2);
		List<String> groupFields = new ArrayList<String>();
		groupFields.add("userID");
		List<GroupOpt> optFields = new ArrayList<GroupOpt>();
		GroupOpt gopt = new GroupOpt();
		gopt.setColname("lastScore");
		gopt.setNewColname("avgLastScore");
		gopt.setOpt(OptEnum.avg.getOpt());
		optFields.add(gopt);

		List<Map> l = groupFindList(MongoCollName.simPaperName.getTableName(), match, groupFields, null, optFields, Map.class);
		if (l != null && l.size() > 0) {
			return (Double) l.get(0).get("avgLastScore");
		}
		return 0.0;
	}

	/**
	 * 得到总做题数和正确题目数
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getRightNum(java.lang.Integer,
	 *      java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Integer paperType) {
		Map conditions = new HashMap();
		conditions.put("userID", userID);
		conditions.put("siteCourseID", siteCourseID);
		conditions.put("paperType", paperType);
		conditions.put("isDel", 0);
		Map fields = new HashMap();
		fields.put("analy", 1);// rightNum
		fields.put("autoNum", 1);

		Double sumRightNum = 0.0;
		Double sumTotalNum = 0.0;

		// For each record, rightNum is summed over every entry of its analy list and autoNum is
		// added to the total; a missing list, entry or value adds nothing. A record with analy
		// [{rightNum 3},{rightNum 2}] and autoNum 10 plus one with no analy and autoNum 5 give
		// (5.0, 15.0). Values must be stored as doubles for the casts to succeed.
		List<Map> l = findList(MongoCollName.simPaperName.getTableName(), conditions, fields, null, Map.class);
		if (l != null && l.size() > 0) {
			for (Map map : l) {
				List<Map> mapl = (List<Map>) map.get("analy");
				if (mapl != null) {
					for (Map map2 : mapl) {
						if (map2 != null && map2.get("rightNum") != null) {
							sumRightNum += (Double) map2.get("rightNum");
						}
					}
				}
				Double autoNum = (Double) map.get("autoNum");
				if (autoNum != null) {
					sumTotalNum += autoNum;
				}
			}
		}
		// Right count comes first, total second; no records gives (0.0, 0.0).
		return Tuple.tuple(sumRightNum, sumTotalNum);
	}

	/**
	 * 得到总做题数和正确题目数
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#getRightNum(java.lang.Integer,
	 *      java.lang.Integer, java.util.Set)
	 */
	@Override
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
		Map conditions = new HashMap();
		conditions.put("userID", userID);
		conditions.put("siteCourseID", siteCourseID);
		conditions.put("isDel", 0);
		// Same filter as the set overload of getAvgScore, so both figures cover the same records.
		Map con = new HashMap();
		con.put(ConditionEnum.gt.getCondition(), 0);
		conditions.put("wrongNum", con);
		Map con2 = new HashMap();
		con2.put(ConditionEnum.in.getCondition(), paperTypeSet);
		conditions.put("paperType", con2);

		Map fields = new HashMap();
		fields.put("analy", 1);// rightNum
		fields.put("autoNum", 1);

		Double sumRightNum = 0.0;
		Double sumTotalNum = 0.0;

		List<Map> l = findList(MongoCollName.simPaperName.getTableName(), conditions, fields, null, Map.class);
		if (l != null && l.size() > 0) {
			for (Map map : l) {
				List<Map> mapl = (List<Map>) map.get("analy");
				if (mapl != null) {
					for (Map map2 : mapl) {
						if (map2 != null && map2.get("rightNum") != null) {
							sumRightNum += (Double) map2.get("rightNum");
						}
					}
				}
				Double autoNum = (Double) map.get("autoNum");
				if (autoNum != null) {
					sumTotalNum += autoNum;
				}
			}
		}
		return Tuple.tuple(sumRightNum, sumTotalNum);
	}

	/**
	 * 更新删除记录状态
	 * 
	 * @see com.obdera.qz.simpaper.service.IUserRecord#deleteRecord(int)
	 */
	@Override
	public void deleteRecord(int simPaperID) throws Exception {
		// Soft delete: the record matched by simPaperID stays in the collection with isDel set to
		// 1.
		Map conditions = new HashMap();
		conditions.put("simPaperID", simPaperID);
		Map updatedValue = new HashMap();
		updatedValue.put("isDel", 1);
		updateByDBObject(MongoCollName.simPaperName.getTableName(), conditions, updatedValue);
	}

}
