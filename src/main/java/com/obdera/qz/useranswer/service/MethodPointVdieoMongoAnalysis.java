/*
 * Reads the single point-video score document whose pointvdieoScoreID matches, fetching only its
 * answers field, and returns that list for statistics; callers share one lazily created instance.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MethodPointVdieoMongoAnalysis extends MongoService {
	private static Log log = LogFactory
			.getLog(MethodPointVdieoMongoAnalysis.class);
	private static MethodPointVdieoMongoAnalysis uniqueInstance;

	private MethodPointVdieoMongoAnalysis() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public synchronized static MethodPointVdieoMongoAnalysis getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new MethodPointVdieoMongoAnalysis();
		}
		return uniqueInstance;
	}
	
	/***
	 * 获取知识点视频导学试卷得分结果  用于分析统计
	 */
	public List<Map> getAllUserAnswers(int pointvdieoScoreID) {
		Map<Object, Object> conditions = new HashMap<Object, Object>();// 条件
		conditions.put("pointvdieoScoreID", pointvdieoScoreID);
		Map<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("answers", 1);
		// The field map limits the query to the answers field.
		Map result = findOneReMap(MongoCollName.pointVdieoScore.getTableName(),
				conditions,fields);
		List<Map> answers = new ArrayList<Map>();
		// When no document matches, an empty list is returned. When a document lacks answers, the
		// cast gives null.
		if(result != null){
			answers = (List) result.get("answers");
		}
		return answers;
	}

}
