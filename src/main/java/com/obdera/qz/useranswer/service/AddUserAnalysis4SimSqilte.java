/*
 * Fills a simulation's answers and question-type rows through sqlite-namespaced statements, unless
 * a Mongo read already succeeded.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.useranswer.util.Method;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:从sqlite数据库中获取用户答案的信息
 * 
 */
public class AddUserAnalysis4SimSqilte {
	
	private PaperShow paperShow;
	
	public AddUserAnalysis4SimSqilte(PaperShow paperShow){
		this.paperShow=paperShow;
	}
	
	/**
	 * 1、抓取学生的答案
	 * 2、抓取各各题型下的知识点的对错情况
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap=paperShow.getUserAnsMap();
		Map<String, Object> condition=paperShow.getCommonInfo();
		// Skipped when an earlier Mongo read set canGetDataFromMongo true in this condition map.
		if(condition.get("canGetDataFromMongo")==null||(Boolean)condition.get("canGetDataFromMongo")==false){
			List<Map> userAnList;
			try {
				userAnList = MethodAnalysisSqlite.getUserAnswerInfo4Sim((Integer) condition.get("simPaperID"));
				if(userAnList!=null&&userAnList.size()>0){
					Method.fill4Ana(userAnList, qzQuestionMap);
				}
				//从sqlite中获取知识点
				Map<Integer, PaperQuesTypeShow> quesTypeShowMap=MethodAnalysisSqlite.getQuesTypeShowMap(condition);
				// The question-type map is keyed by relOrder; only its values are passed on,
				// copied into a list for fillQuesType4Ana.
				Method.fillQuesType4Ana(new ArrayList(quesTypeShowMap.values()), paperShow.getQuesTypeShowMap());
				
			} catch (SQLException e) {
				// If the second query fails, the answers filled by the first stay in the paper
				// while the exception is rethrown.
				throw new RuntimeException(e);
			}
		}
		return paperShow;
	}
	
	
	
}
