/*
 * Fills simulation answers from the relational database when no earlier Mongo read succeeded. It
 * uses the sim-paper strategy from DbFlagFactory to set dbFlag, then queries by simPaperID.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.dbflag.DbFlag;
import com.obdera.qz.dbflag.factory.DbFlagFactory;
import com.obdera.qz.useranswer.domain.AddDbFlag;
import com.obdera.qz.useranswer.util.Method;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:从数据中获取考试模拟的用户答案
 * 
 */
public class AddUserAnalysis4Sim {

	private PaperShow paperShow;
	
	public AddUserAnalysis4Sim(PaperShow paperShow){
		this.paperShow=paperShow;
	}
	
	/**
	 * 从数据库中获取模拟的用户答案
	 * 
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap=paperShow.getUserAnsMap();
		Map<String, Object> condition=paperShow.getCommonInfo();
		//没有从mongo中取到数据时，从数据库中获取用户做题答案
		if(condition.get("canGetDataFromMongo")==null||(Boolean)condition.get("canGetDataFromMongo")==false){
			try {
				// The fromSimPaper flag, byte 1, selects the strategy that sets dbFlag for
				// simulations; MethodAnalysis then reads 0 from the backup source and 1 from the
				// write source.
				DbFlag dbFlag=DbFlagFactory.chooseDb(AddDbFlag.fromSimPaper.getFlag());
				//获取相应的标识dbFlag
				dbFlag.addDbFlag(condition);
				List<Map> userAnList=MethodAnalysis.getUserAnswerInfo4Sim((Integer)condition.get("dbFlag"),
						(Integer)condition.get("simPaperID"));
				if(userAnList!=null&&userAnList.size()>0){
					Method.fill4Ana(userAnList,qzQuestionMap);
				}
			} catch (SQLException e) {
				// A SQLException is wrapped and rethrown rather than printed.
				throw new RuntimeException(e);
			}
		}
		return paperShow;
	}
	
	
}
