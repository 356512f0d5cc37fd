/*
 * Static helpers copy answer records, supplied as lists of maps, onto answer or question-type
 * objects that are already keyed in a map. fill expects string values. fill4Ana expects typed
 * values as read from Mongo. fillQuesType4Ana swaps each matched entry for a new analysis object.
 * Records whose key is not in the map are skipped.
 */
package com.obdera.qz.useranswer.util;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.obdera.qz.domain.createpaper.QzQuestionAnalysis;

import java.util.List;
import java.util.Map;

public class Method {
	public static void fill(List<Map<String, String>> tmpList,
			Map<Integer, QzUserAnswerInfo> mQzQuestion) {
		if (tmpList != null && tmpList.size() > 0) {
			for (Map<String, String> tmpMap : tmpList) {
				// questionID is parsed from a string, so a missing or non-numeric id throws
				// NumberFormatException.
				QzUserAnswerInfo tmpUserAnswerInfo = mQzQuestion.get(Integer
						.parseInt(tmpMap.get("questionID")));
				if (tmpUserAnswerInfo != null) {
					tmpUserAnswerInfo.setUserAnswer(tmpMap.get("userAnswer"));
					tmpUserAnswerInfo.setUserScore(Float.parseFloat(tmpMap
							.get("userScore")));
					tmpUserAnswerInfo.setIsAnswer(Integer.parseInt(tmpMap
							.get("isAnswer")));
					tmpUserAnswerInfo.setIsMark(Integer.parseInt(tmpMap
							.get("isMark")));
					tmpUserAnswerInfo.setIsView(Integer.parseInt(tmpMap
							.get("isView")));
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public static void fill4Ana(List<Map> tmpList,
			Map<Integer, QzUserAnswerInfo> mQzQuestion) {
		if (tmpList != null && tmpList.size() > 0) {
			for (Map tmpMap : tmpList) {
				// The questionID value must be an Integer, and the stored answer info must be a
				// QzQuestionAnalysis, or the casts throw.
				QzQuestionAnalysis userAnswerInfo = (QzQuestionAnalysis) mQzQuestion.get((Integer)tmpMap.get("questionID"));
				if (userAnswerInfo != null) {
					userAnswerInfo.setUserAnswer((String)tmpMap.get("userAnswer"));
					userAnswerInfo.setIsMark((Integer)tmpMap.get("isMark"));
					// Converting through a string accepts any numeric or string type, e.g. Double
					// 2.5 becomes "2.5" and then 2.5f. A missing score becomes 0.
					userAnswerInfo.setUserScore(tmpMap.get("userScore") == null ? 0 : Float.parseFloat(tmpMap.get("userScore")+""));
					// Set to 1 unconditionally because a stored record means the question was
					// answered.
					userAnswerInfo.setIsAnswer(1);
					userAnswerInfo.setAnsResult(tmpMap.get("ansResult") == null ? -1 : Integer.parseInt(tmpMap.get("ansResult")+""));
					userAnswerInfo.setIsDel(tmpMap.get("isDel") == null ? -1 : Integer.parseInt(tmpMap.get("isDel")+""));
					userAnswerInfo.setReviewRemark((String)tmpMap.get("reviewRemark"));
					// For a sub-question, the parent entry in the same map is marked answered too,
					// so the parent id must be present as a key.
					if (userAnswerInfo.getParentID() != null && userAnswerInfo.getParentID() != 0)
						mQzQuestion.get(userAnswerInfo.getParentID()).setIsAnswer(1);
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public static void fillQuesType4Ana(List<Map> tmpList, Map<Integer, PaperQuesTypeShow> quesTypeShowMap){
		if (tmpList != null && tmpList.size() > 0) {
			for (Map tmpMap : tmpList) {
				Integer relOrder=(Integer)tmpMap.get("relOrder");
				PaperQuesTypeShow quesTypeShow = quesTypeShowMap.get(relOrder);
				PaperQuesTypeShowAnalysis quesTypeAnalysis = new PaperQuesTypeShowAnalysis();
				if(quesTypeShow!=null){
					quesTypeAnalysis.setRightNum((Integer)tmpMap.get("rightNum"));
					quesTypeAnalysis.setTotalNum((Integer)tmpMap.get("totalNum"));
					// toString then parse so stored Integer and Double values are both accepted. A
					// missing key throws NullPointerException.
					quesTypeAnalysis.setSubScore(Float.parseFloat(tmpMap.get("subScore").toString()));
					quesTypeAnalysis.setUserScore(Float.parseFloat(tmpMap.get("userScore").toString()));
					quesTypeAnalysis.setTotalScore(Float.parseFloat(tmpMap.get("totalScore").toString()));
					quesTypeAnalysis.setRelOrder(quesTypeShow.getRelOrder());
					quesTypeAnalysis.setQuesTypeDesc(quesTypeShow.getQuesTypeDesc());
					quesTypeAnalysis.setViewTypeName(quesTypeShow.getViewTypeName());
					quesTypeAnalysis.setShowSerialNum(quesTypeShow.getShowSerialNum());
					// Replacing the value under the same relOrder keeps the display fields while
					// adding the score statistics, so later readers of the map get the analysis
					// object.
					quesTypeShowMap.put(relOrder, quesTypeAnalysis);
				}
			}
		}
	}
}
