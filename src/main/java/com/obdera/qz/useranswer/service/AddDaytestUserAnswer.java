/*
 * Fills daily-test answers into the paper's answer map by querying the database, passing the
 * paper's whole condition map as the parameter object.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.useranswer.util.Method;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:获取日练习的用户答案（不存在模拟）
 * 
 */
public class AddDaytestUserAnswer {
	
	private PaperShow paperShow;
	
	public AddDaytestUserAnswer(PaperShow paperShow){
		this.paperShow=paperShow;
	}
	
	
	/**
	 * 从数据库中获取用户答案
	 * 
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap=paperShow.getUserAnsMap();
		Map<String, Object> condition=paperShow.getCommonInfo();
		try {
			// Rows come through the useranswerWrite source; a null or empty list leaves the map
			// unchanged.
			List<Map> userAnList=SqlMapTemplate.selectList("useranswerWrite", "ns.qz.useranswer.selectDaytestUserAnswer", condition);
			//填充用户答案
			if(userAnList!=null&&userAnList.size()>0){
				Method.fill4Ana(userAnList, qzQuestionMap);
			}
		} catch (SQLException e) {
			// A SQLException is only printed, so the caller gets the same paper back with answers
			// missing rather than an error.
			e.printStackTrace();
		}
		return paperShow;
	}


}
