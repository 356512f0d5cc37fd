/*
 * Fills simulation answers from Mongo with a database fallback, from the database alone, or from
 * SQLite, chosen by supportMongo.
 */
package com.obdera.qz.useranswer.impl;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.useranswer.UserAnswer;
import com.obdera.qz.useranswer.service.AddUserAnalysis4Sim;
import com.obdera.qz.useranswer.service.AddUserAnalysis4SimMongo;
import com.obdera.qz.useranswer.service.AddUserAnalysis4SimSqilte;

/**
 * <p>
 * Description:记录用户做题情况--模拟
 * 
 */
public class RecUserAnswer4Sim implements UserAnswer {

	@Override
	public void addUserAnswer(PaperShow paperShow) {
		AddUserAnalysis4SimMongo addUserMongo=new AddUserAnalysis4SimMongo(paperShow);
			// The Mongo reader records canGetDataFromMongo in the condition map, and
			// AddUserAnalysis4Sim queries only when that flag is absent or false.
			PaperShow tmpshow=addUserMongo.addInfo4Ques();
		AddUserAnalysis4Sim au=new AddUserAnalysis4Sim(tmpshow);
		au.addInfo4Ques();
	}

	@Override
	public void addUserAnswer(PaperShow paperShow,String supportMongo) {
		if(supportMongo==null){
			this.addUserAnswer(paperShow);
		}else if(supportMongo.equals("0")){
			AddUserAnalysis4Sim au=new AddUserAnalysis4Sim(paperShow);
			au.addInfo4Ques();
		}else{
			AddUserAnalysis4SimSqilte sqliteAnswer=new AddUserAnalysis4SimSqilte(paperShow);
			sqliteAnswer.addInfo4Ques();
		}
	}

}
