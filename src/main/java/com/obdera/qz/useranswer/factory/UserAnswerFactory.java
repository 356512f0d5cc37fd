/*
 * Picks the UserAnswer loader for a byte type code: 1 gives RecUserAnswer, 2 TmpUserAnswer, 3
 * RecUserAnswer4Sim and 4 DaytestUserAnswer.
 */
package com.obdera.qz.useranswer.factory;

import com.obdera.qz.useranswer.UserAnswer;
import com.obdera.qz.useranswer.impl.DaytestUserAnswer;
import com.obdera.qz.useranswer.impl.PointVdieoAnswer;
import com.obdera.qz.useranswer.impl.RecUserAnswer;
import com.obdera.qz.useranswer.impl.RecUserAnswer4Sim;
import com.obdera.qz.useranswer.impl.TmpUserAnswer;

/**
 * <p>
 * Description:作业，练习，模拟，日练习和视频点播答案的获取
 * 
 */
public class UserAnswerFactory {

	
	public static UserAnswer chooseUserAnswer(byte getType){
		if(getType==1){
			return new RecUserAnswer();
		}else if(getType==2){
			return new TmpUserAnswer();
		}else if(getType==3){
			return new RecUserAnswer4Sim();
		}else if(getType==4){
			return new DaytestUserAnswer();
		}else{
			// Every other code, including 0 and negatives, falls through to PointVdieoAnswer, so
			// an unknown code never yields null.
			return new PointVdieoAnswer();
		}
	}	
	
}
