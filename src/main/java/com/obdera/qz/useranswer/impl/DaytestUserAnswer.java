/*
 * Loads daily-test answers by handing the paper to AddDaytestUserAnswer, which fills its answer
 * map from the database.
 */
package com.obdera.qz.useranswer.impl;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.useranswer.UserAnswer;
import com.obdera.qz.useranswer.service.AddDaytestUserAnswer;

/**
 * <p>
 * Description:日试卷用户答案的获取
 * 
 */
public class DaytestUserAnswer implements UserAnswer{

	
	@Override
	public void addUserAnswer(PaperShow paperShow) {
		AddDaytestUserAnswer addUser = new AddDaytestUserAnswer(paperShow);
		addUser.addInfo4Ques();
	}

	@Override
	public void addUserAnswer(PaperShow paperShow, String supportMongo) {
		// The storage switch is ignored, so both overloads take the same database path.
		this.addUserAnswer(paperShow);
	}

	
}
