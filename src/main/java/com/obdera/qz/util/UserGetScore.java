/*
 * Turns a map of user answers into one result map per question and a total score, and can also
 * build summary entries for parent questions from their sub-questions. getUserGetScore walks the
 * answers, scores each one through CountScore, and collects the maps in answerList. It then adds
 * up the per-type subtotals and returns the sum. When isSaveDaTi is true, setParQuesAnswer runs
 * last and rewrites that same list, so getAnswerList should be read only after scoring.
 */
package com.obdera.qz.util;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.FlashQuesType;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.cdeledu.qz.util.CountScore;
import com.cdeledu.qz.util.tuple.TwoTuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Description: 根据答案计算用户分数
 * 
 */
public class UserGetScore {
	/*
	 * 试卷答案
	 */
	private List answerList;


	/**
	 * Returns the list built by the most recent getUserGetScore call. Before any call it is null.
	 */
	public List getAnswerList() {
		return answerList;
	}
	
	/**
	 * 套体父类返回默认值
	 * 
	 * @param parAnswerMap 父题答案集合
	 * @param questionID 父题Id
	 * @return 父题答案
	 */
	private Map getParQuesMap(Map<Integer, Map> parAnswerMap, Integer questionID) {
		// Each parent entry is created once and then reused, so all of its children add into the
		// same map.
		if (parAnswerMap.size() > 0 && parAnswerMap.get(questionID) != null) {
			return parAnswerMap.get(questionID);
		}
		Map map = new HashMap();
		map.put("questionID", questionID);
		// A parent starts as correct (1) with score 0. It only changes to -1 later if one of its
		// children is not correct.
		map.put("ansResult", 1);
		map.put("userScore", (float) 0);
		parAnswerMap.put(questionID, map);
		return map;
	}
	
	/**
	 * 套题答案
	 */
	private void setParQuesAnswer() {
		Map<Integer, Map> parAnswerMap = new HashMap<Integer, Map>();
		if (answerList != null) {
			float parQuesUserScore = 0;
			float quesUserScore = 0;
			for (int i = 0; i < answerList.size(); i++) {
				Map answerMap = (Map) answerList.get(i);
				Integer parQuesID = (Integer) answerMap.get("parQuesID");
				Integer questionID = (Integer) answerMap.get("questionID");
				// The parQuesID key is removed from every entry, including those skipped below, so
				// it never stays in the answer maps.
				answerMap.remove("parQuesID");
				if (parQuesID == null || parQuesID == 0) {
					continue;
				}
				Map parAnswer = getParQuesMap(parAnswerMap, parQuesID);
				// 子题的答题结果不为1时，父题为错题
				Integer ansResult = (Integer) answerMap.get("ansResult");
				// Any child result other than 1 (unanswered 0, recorded-only 2, or wrong -1) marks
				// the whole parent as -1.
				if (ansResult != 1) {
					parAnswer.put("ansResult", -1);
				}
				// 子题的分数
				quesUserScore = (Float) answerMap.get("userScore");
				// 父题的分数
				parQuesUserScore = (Float) parAnswer.get("userScore");
				parAnswer.put("userScore", (parQuesUserScore + quesUserScore));
				// 父题答案由各子题答案拼接，并区分题号
				String parAnswerStr = (String) parAnswer.get("userAnswer");
				if (parAnswerStr == null) {
					parAnswerStr = "";
				}
				// Child answers are joined in list order, e.g. children 11 ("A") and 12 ("B") give
				// "|11,A||12,B|".
				parAnswer.put("userAnswer", parAnswerStr + "|" + questionID + "," + answerMap.get("userAnswer") + "|");
			}
			// 套体父题信息都放在集合的首位.
			if (parAnswerMap.size() > 0) {
				// Parent entries go in front of the children. Their order among themselves follows
				// HashMap iteration order.
				answerList.addAll(0, parAnswerMap.values());
			}
		}
	}

	/**
	 * 根据用户答案 获取分数 不保存大题下的小题
	 * @param userAnsMap 用户答案集合
	 * @return 用户分数
	 * @throws Exception
	 */
	public float getUserGetScore(Map<Integer, QzUserAnswerInfo> userAnsMap) throws Exception{
		return getUserGetScore(userAnsMap, false);
	}

	/***
	 * 根据用户答案 获取分数
	 *
	 * @param userAnsMap 用户答案集合
	 * @param isSaveDaTi 是否保存答题大题类型试题
	 * @return 用户分数
	 */
	public float getUserGetScore(Map<Integer, QzUserAnswerInfo> userAnsMap, boolean isSaveDaTi) throws Exception {

		float singleScore = 0;
		float mutiScore = 0;
		float judgeScore = 0;
		float flashScore = 0;
		float fenluScore = 0;
		float fillScore = 0;

		/*
		 * 答案，按 试题Id，用户答案，用户分数
		 */
		Iterator<Map.Entry<Integer, QzUserAnswerInfo>> it = userAnsMap.entrySet().iterator();
		float newScore;

		// The list is rebuilt on every call, so results from an earlier call are discarded.
		answerList = new ArrayList();

		while (it.hasNext()) {
			Map.Entry<Integer, QzUserAnswerInfo> entry = it.next();
			QzQuestion qzQuestion = (QzQuestion) entry.getValue();
			// 大题
			int quesType = qzQuestion.getQuesType();
			// Type 5 entries get no answer map and add nothing to the total.
			if (quesType == 5) {
				continue;
			}

			// 根据试题系列化答案信息，
			// 试题Id
			Map aMemberPaperAnswerMap = new HashMap();

			if (isSaveDaTi) {
				// The parent id is recorded only in this mode, because setParQuesAnswer needs it
				// to group children.
				aMemberPaperAnswerMap.put("parQuesID", qzQuestion.getParentID());
			}

			aMemberPaperAnswerMap.put("questionID", qzQuestion.getQuestionID());
			// 用户答案 用户上传的答案
			aMemberPaperAnswerMap.put("userAnswer", qzQuestion.getUserAnswer());

			/*************** 答案比对 start ****************/

			// 用户得分
			newScore = 0;
			// 4、10 类题不计分，只记录是否作答
			if (quesType == 4 || quesType == 10) {
				// An empty paragraph "<p></p>" counts as not answered, the same as a blank answer.
				if (StringUtils.isNotBlank(qzQuestion.getUserAnswer()) && !"<p></p>".equals(qzQuestion.getUserAnswer())) {
					aMemberPaperAnswerMap.put("ansResult", 2);
				} else {
					aMemberPaperAnswerMap.put("ansResult", 0);
				}
			} else if (FlashQuesType.original.getQuesType().intValue() == quesType ||
					FlashQuesType.dsh.getQuesType().intValue() == quesType) {
				/*************** 计算原创得分 ****************/
				newScore = CountScore.getDshScore(qzQuestion.getQuesType(), qzQuestion.getUserAnswer(),
						qzQuestion.getUserScore(), qzQuestion.getScore());

				if (StringUtils.isNotBlank(qzQuestion.getUserAnswer())) {
					aMemberPaperAnswerMap.put("ansResult", 2);
				} else {
					aMemberPaperAnswerMap.put("ansResult", 0);
				}

				// 根据用户的答案和参考答案判断用户答题状态
			} else {
				// 用户得分
				TwoTuple<Float, Integer> tuple = CountScore.getScore(qzQuestion.getQuesType(),
							qzQuestion.getRightAnswer(), qzQuestion.getUserAnswer(), qzQuestion.getScore(),
							qzQuestion.getSplitScore());

				newScore = tuple.first;
				// The correctness flag from the tuple is written back onto the question, and the
				// check below reads it from there.
				qzQuestion.setIsRight(tuple.secord);
				if (StringUtils.isNotBlank(qzQuestion.getUserAnswer())) {
					if (qzQuestion.getIsRight() != null && qzQuestion.getIsRight() == 1) {
						aMemberPaperAnswerMap.put("ansResult", 1);
					} else {
						aMemberPaperAnswerMap.put("ansResult", -1);
					}
				} else {
					// 用户未作答
					aMemberPaperAnswerMap.put("ansResult", 0);
				}
			}
            /*************** 答案比对 end ****************/

			aMemberPaperAnswerMap.put("userScore", newScore);

			/*************** 答题耗时，是否用户标记，  start ****************/
			if (qzQuestion.getQuesTime() != null && qzQuestion.getQuesTime() != 0) {
				// Time and mark are added only when they carry a value, so these keys may be
				// missing from a map.
				aMemberPaperAnswerMap.put("quesTime", qzQuestion.getQuesTime());
			}

			if (qzQuestion.getIsMark() != null && qzQuestion.getIsMark() == 1) {
				aMemberPaperAnswerMap.put("isMark", qzQuestion.getIsMark());
			}

			answerList.add(aMemberPaperAnswerMap);

			/*************** 答题耗时，是否用户标记  end ****************/

			if (qzQuestion.getQuesType() == 1) {
				// 设置 单选题分数
				singleScore += newScore;
			} else if (qzQuestion.getQuesType() == 2) {
				// 设置 多选 分数
				mutiScore += newScore;
			} else if (qzQuestion.getQuesType() == 3) {
				// 设置 判断题分数
				judgeScore += newScore;
			} else if (FlashQuesType.original.getQuesType().intValue() == qzQuestion.getQuesType() ||
					FlashQuesType.dsh.getQuesType().intValue() == qzQuestion.getQuesType()) {
				// 设置原创分数
				flashScore += newScore;
			} else if (qzQuestion.getQuesType() == 7) {
				// Types not handled by this chain (for example 4, 6, 8 or 10) still appear in
				// answerList but add nothing to the returned total.
				fenluScore += newScore;
			} else if (qzQuestion.getQuesType() == 9) {
				fillScore += newScore;
			}
		}

		// 多选不规则计算，不能为负数
		if (mutiScore < 0) {
			// The clamp applies to the subtotal, not to each question: judge scores -1, -1 and +1
			// add to -1, which becomes 0.
			mutiScore = 0;
		}

		// 判断不规则计算 不能为负数
		if (judgeScore < 0) {
			judgeScore = 0;
		}

		// 套体父题的处理
		if (isSaveDaTi) {
			// Parent summaries are built after the totals, so their combined scores are never
			// counted twice in the result.
			setParQuesAnswer();
		}

		return singleScore + mutiScore + judgeScore + flashScore + fenluScore + fillScore;
	}

}
