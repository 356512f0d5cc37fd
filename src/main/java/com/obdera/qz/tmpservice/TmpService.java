package com.obdera.qz.tmpservice;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records are reached either by tmpPaperID or by the bizID, bizType and userID triple, so each
 * lookup is offered in both forms.
 */
public interface TmpService {
	/**
	 * 判断有无计时存储,若存在则返回 试卷ID
	 * 
	 * @param bizID
	 * @param bizType
	 * @param userID
	 * @return
	 */
	int checkTmpRecord(Integer bizID, Byte bizType, Integer userID);

	/**
	 * 获取计时存储记录
	 * 
	 * @param bizID
	 * @param bizType
	 * @param userID
	 * @return
	 */
	Map getTmpRecord(Integer bizID, Byte bizType, Integer userID);

	/**
	 * 更新计时数据
	 * 
	 * @param tmpPaperID
	 * @param cacheKey
	 * @param elapsedTime
	 * @param tempAnswerStr
	 * @param oldTempAnswerStr
	 *            上一次更新时的tempAnswerStr
	 */
	byte update(Integer tmpPaperID, Integer cacheKey, Integer elapsedTime, String tempAnswerStr, String oldTempAnswerStr);

	/**
	 * 保存计时试卷
	 * 
	 * @param tempPaper
	 */
	Integer saveTmpPaper(Map tempPaper);

	/**
	 * 根据 试卷ID 删除 计时存储
	 * 
	 * @param tmpPaperID
	 */
	@Deprecated
	void delTmpRecord(Integer tmpPaperID);

	/**
	 * Replaces the deprecated one-argument delTmpRecord, so new callers should pass a flag.
	 */
	void delTmpRecord(Integer tmpPaperID, Integer flag);

	/**
	 * 获取用户答案
	 * 
	 * @param tmpPaperID
	 * @return
	 */
	List<Map<String, String>> getUserAnswer(Integer tmpPaperID);

	/**
	 * 获取cacheKey
	 * 
	 * @param tmpPaperID
	 * @return
	 */
	Integer getCacheKey(Integer tmpPaperID);
	
	/**
	 * Resolves the cacheKey from the same triple as checkTmpRecord, without first finding the
	 * paper ID.
	 */
	Integer getCacheKey(Integer bizID,Byte bizType,Integer userID);

	/**
	 * 获取本站点 某一用户最新做过的试卷
	 * 
	 * @param bizType
	 * @param userID
	 * @param siteCourseIDSet
	 */
	Map getTmpLastRecord(Byte bizType, Integer userID, Set<Integer> siteCourseIDSet);

	/**
	 * 用于设定 是否 支持mongo数据库
	 * @param supportMongo
	 */
	void setSupportMongo(String supportMongo);
}
