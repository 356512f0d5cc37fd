/*
 * Enriches each answer map in place with data from its question, and counts the auto-graded and
 * wrong answers for the paper record.
 */
package com.obdera.qz.save.simexam.util;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;

import java.util.List;
import java.util.Map;

/**
 * 模拟考试保存答案的list对象装饰类
 */
public class DecorateAnswerList {

	/**
	 * These totals keep growing across addInfo calls on the same instance.
	 */
	private Integer autoNum = 0;
	private Integer wrongNum = 0;

	public Integer getAutoNum() {
		return autoNum;
	}

	public Integer getWrongNum() {
		return wrongNum;
	}

	@SuppressWarnings({ "rawtypes" })
	public void addInfo(List answerList, Map<Integer, QzUserAnswerInfo> userAnsMap) {
		// queSort counts only the kept answers, so question types 1, 5, 2 get queSort 0, skipped,
		// 1. An answer whose questionID is not in userAnsMap, or whose quesType is 5, is left
		// unchanged.
		int i = 0;
		for (Object o : answerList) {
			Map aSimPaperAnswerMap = (Map) o;

			Integer relOrder, queSort;
			Integer questionID = (Integer) aSimPaperAnswerMap.get("questionID");
			if (userAnsMap.get(questionID) != null) {
				QzQuestion qzQuestion = (QzQuestion) userAnsMap.get(questionID);
				if (qzQuestion == null || qzQuestion.getQuesType() == 5) {
					continue;
				}
				relOrder = qzQuestion.getRelOrder();
				queSort = i++;
				setMap(relOrder, aSimPaperAnswerMap, qzQuestion,
						qzQuestion.getQuesType(), queSort);
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "boxing" })
	private void setMap(Integer relOrder, Map aSimPaperAnswerMap,
			QzQuestion qzQuestion, Integer quesType, Integer queSort) {
		// DecorateAnswerAnaly later reads relOrder from this map to find the answer's section.
		aSimPaperAnswerMap.put("relOrder", relOrder);// 模拟排序号
		aSimPaperAnswerMap.put("queSort", queSort);// 题目序号
		aSimPaperAnswerMap.put("quesType", quesType);// 真题类型
		aSimPaperAnswerMap.put("quesViewType", qzQuestion.getQuesViewType());// 试题类型
		aSimPaperAnswerMap.put("parentID", qzQuestion.getParentID());// 父ID
		aSimPaperAnswerMap.put("score", qzQuestion.getScore());// 题目分值
		aSimPaperAnswerMap.put("splitScore", qzQuestion.getSplitScore());// 分值拆分
		aSimPaperAnswerMap.put("isDel", 0);// isDel, 默认值为0，
		// 是否是自动批阅项
		if (quesType < 4 || quesType == 7) {
			// 错误数量
			if (aSimPaperAnswerMap.get("ansResult") != null 
					&& ((Integer) aSimPaperAnswerMap.get("ansResult")) == -1) {
				// Only an auto-graded answer (quesType below 4 or equal to 7) with ansResult -1
				// counts as wrong, so wrongNum never exceeds autoNum.
				wrongNum++;
			}
			// 设置自动批阅数量
			autoNum++;
		}
	}
}
