/*
 * Fills homework and practice answers, trying Mongo first and falling back to the database when
 * Mongo has nothing, unless the caller asks for the database only.
 */
package com.obdera.qz.useranswer.impl;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.useranswer.UserAnswer;
import com.obdera.qz.useranswer.service.AddUserAnalysis;
import com.obdera.qz.useranswer.service.AddUserAnalysisMongo;

/**
 * <p>
 * Description:记录用户做题情况--作业和练习
 * 
 */
public class RecUserAnswer implements UserAnswer {

	@Override
	public void addUserAnswer(PaperShow paperShow) {
		AddUserAnalysisMongo addUserMongo=new AddUserAnalysisMongo(paperShow);
		// AddUserAnalysisMongo sets canGetDataFromMongo in the shared condition map, and
		// AddUserAnalysis skips its database query when that flag is true, so this order matters.
		PaperShow tmpshow=addUserMongo.addInfo4Ques();
		AddUserAnalysis au=new AddUserAnalysis(tmpshow);
		au.addInfo4Ques();
	}

	/**
	 * 调用addUserAnswer
	 */
	@Override
	public void addUserAnswer(PaperShow paperShow,String supportMongo) {
		// Null means Mongo then database; any non-null value goes to the database only.
		if(supportMongo==null){
			this.addUserAnswer(paperShow);
		}else{
			AddUserAnalysis au=new AddUserAnalysis(paperShow);
			au.addInfo4Ques();
		}
	}

}
