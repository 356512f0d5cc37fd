/*
 * Fills homework and practice answers from Mongo by paperScoreID and records in the condition map
 * whether Mongo had any, which AddUserAnalysis checks before querying the database.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.useranswer.util.Method;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 从mongodb中查询学生的答案
 * 
 */
public class AddUserAnalysisMongo {

	//从mongo中查询用户做题答案
	private MethodAnalysis methodAnalysis;
	
	private PaperShow paperShow;


	public AddUserAnalysisMongo(PaperShow paperShow){
		this.paperShow=paperShow;
	}
	
	/**
	 * 从mongo中获取用户答案
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap=paperShow.getUserAnsMap();
		methodAnalysis=MethodAnalysis.getInstance();
		try {
			Map<String, Object> condition=paperShow.getCommonInfo();
			// The Integer is unboxed to int, so a missing paperScoreID throws
			// NullPointerException; the catch below prints it and leaves the flag unset.
			List<Map> userAnList=methodAnalysis.getAllUserAnswers((Integer)condition.get("paperScoreID"));
			if(userAnList!=null&&userAnList.size()>0){
				Method.fill4Ana(userAnList, qzQuestionMap);
				// Set only after fill4Ana runs, so true always means Mongo rows were filled in.
				condition.put("canGetDataFromMongo", true);
			}else{
				condition.put("canGetDataFromMongo", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paperShow;
	}
	
	
}
