/*
 * Fills point-video answers from Mongo through the MethodPointVdieoMongoAnalysis singleton and
 * records in the condition map whether Mongo had any.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.useranswer.util.Method;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:根据知识点视频id从mongoDB中查询做题的答案
 * 
 */
public class AddPointVdieoAnswerMongo {

	private PaperShow paperShow;
	//从mongo中查询用户做题答案
	private MethodPointVdieoMongoAnalysis methodAnalysis;


	public AddPointVdieoAnswerMongo(PaperShow paperShow) {
		this.paperShow = paperShow;
	}

	/**
	 * 从mongo中获取用户答案
	 * 
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap = paperShow
				.getUserAnsMap();
		methodAnalysis = MethodPointVdieoMongoAnalysis.getInstance();
		try {
			Map<String, Object> condition = paperShow.getCommonInfo();
			List<Map> userAnList = methodAnalysis
					.getAllUserAnswers((Integer) condition
							.get("pointvdieoScoreID"));
			if (userAnList != null && userAnList.size() > 0) {
				// canGetDataFromMongo tells later readers sharing this condition map whether Mongo
				// supplied the answers.
				condition.put("canGetDataFromMongo", true);
				Method.fill4Ana(userAnList, qzQuestionMap);
			} else {
				// A null or empty list marks Mongo as having no data.
				condition.put("canGetDataFromMongo", false);
			}
		} catch (Exception e) {
			// On an exception the flag is not written, so it keeps whatever value it held before.
			e.printStackTrace();
		}
		return paperShow;
	}

}
