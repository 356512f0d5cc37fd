package com.obdera.qz.memcache.service;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestionLocation;
import com.obdera.qz.domain.createpaper.QzQuestionPoint;

import java.util.List;
import java.util.Map;

/**
 * 做题数据：从memcache或者DB
 */
public interface QzService {
	/**
	 * 
	 * @Title: getQzQuestion 
	 * @Description: 获取单个题目
	 * @param tQuestion : 待填充数据的题目
	 * @param medthod : 填充方式
	 */
	void getQzQuestion(QzUserAnswerInfo tQuestion, byte medthod);
	
	/**
	 * 
	 * @Title: getQzQuestion 
	 * @Description: 获取一组题目
	 * @param qzs : 多个题目 key值为题ID
	 * @param childQuesIDs : 子题目ID
	 * @param medthod : 填充方式
	 */
	void getQzQuestion(Map<Integer, QzUserAnswerInfo> qzs,String childQuesIDs, byte medthod);
	
	/**
	 * 
	 * @Title: getQzQuestionMap 
	 * @Description: 传入题目ID,填充数据
	 * @param qzs
	 * @param medthod
	 */
	void getQzQuestionMap(Map<Integer, QzUserAnswerInfo> qzs, byte medthod);
	
	/**
	 * 
	 * @Title: getQzQuestionPoints 
	 * @Description: 获取题目知识点
	 * @param allQuesIDs
	 * @return List<QzQuestionPoint> 
	 */
	List<QzQuestionPoint> getQzQuestionPoints(String allQuesIDs);
	
	/**
	 * 
	 * @Title: getQzQuestionLocations 
	 * @Description: 获取题目位置信息
	 * @param allQuesIDs
	 * @return List<QzQuestionLocation> 
	 */
	List<QzQuestionLocation> getQzQuestionLocations(String allQuesIDs);
	
	 <T> boolean set(String key, int exp, T value, long timeout);
	 
	 /**
	  * Returns Object, not the type given to set, so callers must cast to whatever was stored
	  * under the same key. A wrong cast fails only at runtime, with ClassCastException.
	  */
	 Object get(String key);
}
