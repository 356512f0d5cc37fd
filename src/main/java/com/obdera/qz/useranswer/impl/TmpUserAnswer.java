/*
 * Fills a temporary paper's answers from the record TmpService keeps for a business ID, business
 * type and user, and copies the record's paper ID and elapsed time into the condition map. The
 * two-argument overload stores the storage switch in a field before delegating, so the service
 * receives it.
 */
package com.obdera.qz.useranswer.impl;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.tmp.domain.MustConditionName;
import com.obdera.qz.tmpservice.TmpService;
import com.obdera.qz.tmpservice.impl.TmpServiceImpl;
import com.obdera.qz.useranswer.UserAnswer;
import com.obdera.qz.useranswer.util.Method;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:临时试卷用户答案的获取
 * 
 */
public class TmpUserAnswer implements UserAnswer{

	/**
	 * Read by the one-argument overload; stays null on a fresh instance unless the two-argument
	 * overload has set it.
	 */
	private String supportMongo;//是否支持mongodb
	
	@Override
	public void addUserAnswer(PaperShow paperShow) {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap=paperShow.getUserAnsMap();//用户答案Map
		Map<String, Object> condition=paperShow.getCommonInfo();//试卷的公共信息
		TmpService tmpService=new TmpServiceImpl();
		tmpService.setSupportMongo(supportMongo);
		Map qzTempPaper;
		try {
			//查询试卷的ID
			Integer bizID=(Integer)condition.get(MustConditionName.bizID.getConditionName());
			Byte bizType=(Byte)condition.get(MustConditionName.bizType.getConditionName());
			Integer userID=(Integer)condition.get("userID");
			//用户信息
			qzTempPaper=tmpService.getTmpRecord(bizID, bizType, userID);
			//填充用户答案Map
			if(qzTempPaper!=null){
				// When no record is found, the answers and both condition entries are left
				// untouched.
				Method.fill((List)qzTempPaper.get("tmpUserInfo"), qzQuestionMap);
				//方便日志的记录
				condition.put("tmpPaperID", (Integer)qzTempPaper.get("tmpPaperID"));
				//记录下做题所用的时间
				condition.put(MustConditionName.elapsedTime.getConditionName(), (Integer)qzTempPaper.get("elapsedTime"));
			}
		} catch (Exception sqle) {
			sqle.printStackTrace();
		} 
	}

	@Override
	public void addUserAnswer(PaperShow paperShow,String supportMongo) {
		this.supportMongo=supportMongo;
		this.addUserAnswer(paperShow);
	}

}
