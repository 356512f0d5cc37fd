/*
 * Fills a paper's point-video answers from Mongo or from the database, picked by the supportMongo
 * argument.
 */
package com.obdera.qz.useranswer.impl;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.useranswer.UserAnswer;
import com.obdera.qz.useranswer.service.AddPointVdieoAnswer;
import com.obdera.qz.useranswer.service.AddPointVdieoAnswerMongo;

/**
 * <p>
 * Description:知识点视频点播用户答案的获取
 * 
 */
public class PointVdieoAnswer implements UserAnswer {

	@Override
	public void addUserAnswer(PaperShow paperShow) {
		// This path reads only Mongo; an empty Mongo result leaves the answers unfilled, with no
		// database retry.
		AddPointVdieoAnswerMongo mongoAnswer=new AddPointVdieoAnswerMongo(paperShow);
		mongoAnswer.addInfo4Ques();
	}

	@Override
	public void addUserAnswer(PaperShow paperShow,String supportMongo) {
		// Only null selects Mongo; any other value, including "0", reads the database directly.
		if(supportMongo==null){
			this.addUserAnswer(paperShow);
		}else{
			AddPointVdieoAnswer dbAnswer=new AddPointVdieoAnswer(paperShow);
			dbAnswer.addInfo4Ques();
		}
	}

}
