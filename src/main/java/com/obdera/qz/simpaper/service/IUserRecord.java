package com.obdera.qz.simpaper.service;

import com.cdeledu.qz.util.tuple.TwoTuple;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description:考试记录操作
 * 
 */
public interface IUserRecord {
	/**
	 * 根据条件查询考试记录
	 * 
	 * @param conditions
	 *            userID、paperViewID、siteCourseID 等查询条件
	 */
	int getSimPaperScoreCount(Map conditions);

	/**
	 * 根据条件查询考试记录
	 * 
	 * @param queryMap
	 * @throws Exception
	 */
	int getSimPaperScoreCount2(Map queryMap) throws Exception;

	/**
	 * 得到当前试卷或章节考的最大次数
	 * 
	 * @param userID
	 * @param siteCourseID
	 * @param paperType
	 */
	public int getMaxNum(Integer userID, Integer siteCourseID, Integer paperType);

	/**
	 * 用户考试的记录
	 * 
	 * @param simPaperID
	 */
	Map getUserRecord(Integer simPaperID);

	/**
	 * 得到考试记录数
	 * 
	 * @param conditions
	 */
	public int getRecordCount(Map conditions);

	/**
	 * 得到考试记录列表。
	 * 
	 * @param condition
	 */
	public <T> List<T> getRecordList(boolean isChapterExam, Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT);

	/**
	 * Lists the records for the wrong-question view. Paging and ordering parameters mean the same
	 * as in getRecordList, and the Mongo implementation passes pageNumStart minus one, so 1
	 * becomes 0. The field list differs from getRecordList: it includes wrongNum and chapter
	 * fields, and omits scores and spend time.
	 */
	public <T> List<T> getWrongList(Map condition, int pageNumStart, int limit, String orderByStr, Integer ascdesc, Class<T> classOfT);

	/**
	 * 得到用户的考试的平均分
	 * 
	 * @param userID
	 * @param siteCourseID
	 * @param paperType
	 */
	public double getAvgScore(Integer userID, Integer siteCourseID, Integer paperType);

	/**
	 * 得到用户的考试的平均分
	 * 
	 * @param userID
	 * @param siteCourseID
	 * @param paperTypeSet
	 */
	public double getAvgScore(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet);

	/**
	 * 得到总做题数和正确题目数
	 * 
	 */
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Integer paperType);

	/**
	 * 得到总做题数和正确题目数
	 * 
	 */
	public TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet);

	/**
	 * 更新删除记录状态
	 * 
	 * @param simPaperID
	 * @throws java.lang.Exception
	 */
	void deleteRecord(int simPaperID) throws Exception;

}
