/*
 * Fills a simulation's answers and per-question-type analysis from one Mongo document keyed by
 * simPaperID, then records in the condition map whether that document existed.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.useranswer.util.Method;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 从mongodb中查询模拟考试的学生答案
 * 
 */
public class AddUserAnalysis4SimMongo {

	//从mongo中查询用户做题答案
	private MethodAnalysis methodAnalysis;
	
	private PaperShow paperShow;


	public AddUserAnalysis4SimMongo(PaperShow paperShow){
		this.paperShow=paperShow;
	}
	
	/**
	 * 从mongo中获取用户答案
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		methodAnalysis=MethodAnalysis.getInstance();
		try {
			Map<String, Object> condition=paperShow.getCommonInfo();
			Map<String,List<Map>> map=methodAnalysis.getAllUserAnswers4Sim((Integer)condition.get("simPaperID"));
			// The map is non-empty whenever a document was found, even if both its lists are null;
			// in that case the flag is still set true and the database fallback is skipped.
			if(map!=null&&map.size()>0){
				List<Map> userAnList= map.get("answers");
				if(userAnList!=null&&userAnList.size()>0){
					Method.fill4Ana(userAnList, paperShow.getUserAnsMap());
				}
				List<Map> analy=map.get("analy");
				if(analy!=null&&analy.size()>0){
					Method.fillQuesType4Ana(analy, paperShow.getQuesTypeShowMap());
				}
				condition.put("canGetDataFromMongo", true);
			}else{
				condition.put("canGetDataFromMongo", false);
			}
		} catch (Exception e) {
			// An exception leaves canGetDataFromMongo unwritten and returns the paper as it was.
			e.printStackTrace();
		}
		return paperShow;
	}
	
	
}
