/*
 * Implements QzService by reading question, option, knowledge-point and location data from the
 * cache client and copying it into the caller's objects. The two question methods return nothing
 * and fill QzUserAnswerInfo objects in place through CacheUtil. The map variant also removes
 * entries whose question is absent from the cache. The childQuesIDs variant adds placeholder child
 * entries and then hands the whole map to getQzQuestionMap. Points and locations are looked up by
 * string ID and copied through a Gson JSON round trip, while set and get pass straight through to
 * CacheOperate.
 */
package com.obdera.qz.memcache.service.impl;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionLocation;
import com.obdera.qz.domain.createpaper.QzQuestionOption;
import com.obdera.qz.domain.createpaper.QzQuestionPoint;
import com.obdera.qz.memcache.service.QzService;
import com.obdera.qz.memcache.util.CacheUtil;
import com.cdeledu.memcache.client.cache.service.MemCdelClient;
import com.cdeledu.memcache.client.cache.service.impl.MemCdelClientImpl;
import com.cdeledu.memcache.common.cache.CacheOperate;
import com.cdeledu.memcache.common.domain.QZ_OPTION;
import com.cdeledu.memcache.common.domain.QZ_POINT_QUESTION;
import com.cdeledu.memcache.common.domain.QZ_QUESTION;
import com.cdeledu.memcache.common.domain.QZ_QUESTION_LOCATION;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * memcache数据接口实现
 */
public class QzServiceImpl implements QzService {
	private static Logger logger = Logger.getLogger(QzServiceImpl.class);
	/**
	 * Shared by all instances and used to copy cached point and location objects into the domain
	 * types.
	 */
	private static Gson gson = new Gson();
	/**
	 * One static client serves every instance for the question, option, point and location
	 * lookups.
	 */
	private static MemCdelClient mClient = new MemCdelClientImpl();
	
	@Override
	public void getQzQuestion(QzUserAnswerInfo tQuestion,byte medthod) {
		Integer questionID = tQuestion.getQuestionID();
		List<QzQuestionOption> optionList = null;
		Object object = null;
		try {
			@SuppressWarnings("unchecked")
			List<QZ_OPTION> oplist = (List<QZ_OPTION>) mClient.getOneObj(QZ_OPTION.class, questionID);
			optionList = CacheUtil.QZ_OPTION2QzQuestionOption(oplist);
			object = mClient.getOneObj(QZ_QUESTION.class, questionID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		QZ_QUESTION tmpQuestion = null;
		// A question missing from the cache leaves tQuestion as it was and raises no error.
		if (null != object) {
			tmpQuestion = (QZ_QUESTION) object;
			try {
				CacheUtil.QZ_QUESTION2QzQuestion(tmpQuestion, tQuestion, optionList, medthod);
			} catch (Exception e) {
				// Conversion errors are only printed, so the caller gets no signal that filling
				// failed.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void getQzQuestionMap(Map<Integer, QzUserAnswerInfo> qzs, byte medthod) {
		// A null or empty map is a no-op.
		if(qzs != null&&qzs.size() > 0){
			List<Integer> opQuesIDs;
			List<Integer> ids = new ArrayList<Integer>();
			Object object;
			// Keys are copied first because the loop below removes entries from qzs, and removing
			// during iteration over its key set would break that iteration.
			for (Iterator<Integer> it = qzs.keySet().iterator(); it.hasNext();) {
				Integer id = it.next();
				ids.add(id);
			}
			object = mClient.getObjList(QZ_QUESTION.class, ids);
			Map<Integer, QZ_QUESTION> quesMap = null;
			if (null != object) {
				quesMap = (Map<Integer, QZ_QUESTION>) object;
			}
			Map<Integer, List<QZ_OPTION>> opMap = null;
			opQuesIDs = new ArrayList<Integer>();
			// 缓存中不存在的题目从结果中移除，题型ID小于4的题目需要加载选项
			for (Integer idkey : ids) {
				// If the batch lookup returned null, every requested ID counts as missing and is
				// removed. Example: with IDs 5 and 7, where only 5 is cached and has type 2, qzs
				// keeps key 5 and opQuesIDs becomes [5].
				QZ_QUESTION obques = quesMap == null ? null : quesMap.get(idkey);
				if(obques != null){
					if(obques.getQuesTypeID() < 4)
						opQuesIDs.add(idkey);
				} else{
					qzs.remove(idkey);
				}
			}
			// This list may be empty when no kept question has a type below 4.
			object = mClient.getObjList(QZ_OPTION.class, opQuesIDs);
			if (null != object) {
				opMap = (Map<Integer, List<QZ_OPTION>>) object;
			}
			// opMap is still null here when the option lookup returned null, and that null is what
			// CacheUtil receives.
			Map<Integer, List<QzQuestionOption>> optionMap = CacheUtil.QZ_OPTION2QzQuestionOption(opMap);
			try {
				// Only entries still left in qzs are passed on. Conversion errors are printed, not
				// rethrown.
				CacheUtil.QZ_QUESTION2QzQuestion(quesMap, qzs, optionMap, medthod);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void getQzQuestion(Map<Integer, QzUserAnswerInfo> qzs,String childQuesIDs, byte medthod) {
		if(qzs != null&&qzs.size() > 0){
			if(StringUtils.isNotBlank(childQuesIDs)){
				String[] arr = StringUtils.split(childQuesIDs, ",");
				if(arr != null && arr.length > 0){
					for (String qID : arr) {
						if(StringUtils.isNotBlank(qID)){
							// Blank tokens are skipped, but a token with spaces or non-digits
							// makes parseInt throw NumberFormatException. Example: "12,15" adds
							// keys 12 and 15.
							int iqID = Integer.parseInt(qID);
							QzUserAnswerInfo childQues = new QzQuestion();
							childQues.setQuestionID(iqID);
							// A child ID already present in qzs has its entry replaced by this new
							// placeholder.
							qzs.put(iqID, childQues);
						}
					}
				}
			}
			// This runs only when qzs had entries before the children were added. Children that
			// are not cached get removed there.
			getQzQuestionMap(qzs, medthod);
		}
	}

	@Override
	public List<QzQuestionPoint> getQzQuestionPoints(String allQuesIDs) {
		List<QzQuestionPoint> pointList = new ArrayList<QzQuestionPoint>();
		try {
			logger.debug("allQuesIDs="+allQuesIDs);
			// StringUtils.split drops empty tokens, so "3,,4" yields [3, 4].
			List<String> qids = Arrays.asList(StringUtils.split(allQuesIDs, ","));
			@SuppressWarnings("unchecked")
			Map<String, Object> id2questionPoints = (Map<String, Object>) mClient.getIdStr2ObjByIdStrs(QZ_POINT_QUESTION.class, qids);
			// Null rather than an empty list signals that the lookup returned nothing at all.
			if(id2questionPoints == null){
				logger.info("根据题目id获取题目知识点无法获取到，allQuesIDs="+allQuesIDs);
				return null;
			}
			for (String id : qids) {
				// Result order follows qids. IDs absent from the cache are logged and skipped, so
				// the list can be shorter than the input.
				if (id2questionPoints.containsKey(id)) {
					@SuppressWarnings("unchecked")
					List<QZ_POINT_QUESTION> points = (List<QZ_POINT_QUESTION>) id2questionPoints.get(id);
					for (QZ_POINT_QUESTION qpq : points) {
						// Serializing and reparsing with Gson copies the fields whose names match
						// into QzQuestionPoint.
						pointList.add(gson.fromJson(gson.toJson(qpq), QzQuestionPoint.class));
					}
				} else {
					logger.warn("id2questionPoint not containsKey" + id);
				}
			}
		} catch (Exception e) {
			// Any failure, including a bad cast of a cached value, surfaces as an unchecked
			// exception.
			throw new RuntimeException(e);
		}
		return pointList;
	}

	@Override
	public List<QzQuestionLocation> getQzQuestionLocations(String allQuesIDs) {
		logger.debug("allQuesIDs="+allQuesIDs);
		@SuppressWarnings("unchecked")
		List<String> qids = Arrays.asList(StringUtils.split(allQuesIDs, ","));
		@SuppressWarnings("unchecked")
		Map<String, Object> id2questionLocation = (Map<String, Object>) mClient.getIdStr2ObjByIdStrs(QZ_QUESTION_LOCATION.class, qids);
		if(id2questionLocation == null){
			logger.info("根据题目id获取题目题目位置信息无法获取到，allQuesIDs="+allQuesIDs);
			return null;
		}
		List<QzQuestionLocation> locationList = new ArrayList<QzQuestionLocation>();
		for (String id : qids) {
			if (id2questionLocation.containsKey(id)) {
				locationList.add(gson.fromJson(gson.toJson(id2questionLocation.get(id)), QzQuestionLocation.class));
			} else {
				logger.warn("id2questionLocation not containsKey" + id);
			}
		}
		
		return locationList;
	}

	@Override
	public <T> boolean set(String key, int exp, T value, long timeout) {
		// Storage goes through CacheOperate, not through the instance's cache client.
		return CacheOperate.set(key, exp, value, timeout);
	}

	@Override
	public Object get(String key) {
		return CacheOperate.get(key);
	}
}
