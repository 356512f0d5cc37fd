/*
 * Folds a scored answer list into the per-section analysis objects of quesTypeShowMap and collects
 * every section into list. Each answer names its section by relOrder, which DecorateAnswerList
 * must have written beforehand.
 */
package com.obdera.qz.save.simexam.util;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DecorateAnswerAnaly {

	/**
	 * addInfo fills this with every section, including sections that got no answers.
	 */
	private List<PaperQuesTypeShowAnalysis> list = new ArrayList<PaperQuesTypeShowAnalysis>();

	public List<PaperQuesTypeShowAnalysis> getList() {
		return list;
	}

	@SuppressWarnings({ "rawtypes", "unchecked", "boxing" })
	public void addInfo(List answerList, Map<Integer, PaperQuesTypeShow> quesTypeShowMap) {

		// Values are added to whatever the section already holds, so running addInfo twice on the
		// same map counts each answer twice.
		if (answerList != null && answerList.size() > 0) {
			for (Object map : answerList) {
				Map quesMap = (Map) map;
				// QuesType是大题
				Integer relOrder = (Integer) quesMap.get("relOrder");
				// 答题结果
				Integer ansResult = (Integer) quesMap.get("ansResult");
				
				// Answers whose relOrder matches no section are ignored.
				if (quesTypeShowMap.get(relOrder) == null) {
					continue;
				}
				PaperQuesTypeShowAnalysis quesTypeShow = (PaperQuesTypeShowAnalysis) quesTypeShowMap
						.get(relOrder);
				
				// 下面设置正确的数量和用户得分
				Integer rightNum = quesTypeShow.getRightNum();
				if (rightNum == null) {
					rightNum = 0;
				}
				Float userScore = quesTypeShow.getUserScore();
				if (userScore == null) {
					userScore = 0f;
				}
				// 得到是否正确
				if (ansResult != null && ansResult == 1) {
					rightNum += 1;// 原来的加1
				}
				quesTypeShow.setRightNum(rightNum);
				quesTypeShow.setUserScore(userScore
						+ (Float) quesMap.get("userScore"));
			}
		}
		Iterator<Map.Entry<Integer, PaperQuesTypeShow>> it = quesTypeShowMap
				.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, PaperQuesTypeShow> entry = it.next();
			PaperQuesTypeShowAnalysis qtAnalysis = (PaperQuesTypeShowAnalysis) entry
					.getValue();
			// 下面设置正确的数量和用户得分
			Integer rightNum = qtAnalysis.getRightNum();
			// Sections that received no answers get 0 right and a score of 0, so their subScore
			// equals their total.
			if (rightNum == null) {
				qtAnalysis.setRightNum(0);
			}
			Float userScore = qtAnalysis.getUserScore();
			if (userScore == null) {
				qtAnalysis.setUserScore(0f);
			}
			// 失分为totalScore-userScore
			qtAnalysis.setSubScore(qtAnalysis.getTotalScore()
					- qtAnalysis.getUserScore());
			list.add(qtAnalysis);
		}
	}
}
