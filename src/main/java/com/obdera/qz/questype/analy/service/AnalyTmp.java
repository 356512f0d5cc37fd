/*
 * Decides whether a named template section on a question analysis page is shown. It returns false
 * only when the data a section needs is missing, and true for every other name, unknown names
 * included. The method can also change its argument: a blank user answer is replaced with an empty
 * string.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionAnalysis;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 解析试题页面集合
 * 
 */
public class AnalyTmp {

	/**
	 * 判断模板项是否显示
	 */
	public static boolean check(String tmpName, QzQuestion qzQuestion, Map<String, Object> faqURLMap) {

		// 判断录像讲解地址存在
		if (tmpName.equals("isShowVd")) {
			if (StringUtils.isBlank(qzQuestion.getVdeioAddr()))
				return false;
		}

		// 判断知识点
		if (tmpName.equals("point")) {
			if (qzQuestion.getPointList() == null || qzQuestion.getPointList().size() == 0)
				return false;
		}

		// 判断试题来源
		if (tmpName.equals("location")) {
			if (qzQuestion.getLocation() == null)
				return false;
		}

		// 判断用户答案
		if (tmpName.equals("uA2") || tmpName.equals("uA")) {
			// These two sections are always shown; a blank answer is only normalized to "" so the
			// template gets a non-null value.
			if (StringUtils.isBlank(qzQuestion.getUserAnswer())) {
				qzQuestion.setUserAnswer("");
			}
		}
		// 判断正确答案
		if (tmpName.equals("rA")) {
			if (StringUtils.isBlank(qzQuestion.getRightAnswer()))
				return false;
		}

		// 判断主观题得分
		if (tmpName.equals("doScore")) {
			// The score section shows only for quesType 4 that also has a non-blank user answer.
			if (qzQuestion.getQuesType() != 4)
				return false;
			if (StringUtils.isBlank(qzQuestion.getUserAnswer()))
				return false;
		}

		// 判断解析
		if (tmpName.equals("ana")) {
			if (StringUtils.isBlank(qzQuestion.getAnalysis()))
				return false;
		}

		// 判断错题是否删除
		if (tmpName.equals("wDel")) {

			if (!(qzQuestion instanceof QzQuestionAnalysis))
				return false;

			QzQuestionAnalysis an = (QzQuestionAnalysis) qzQuestion;

			// A null ansResult or isDel counts as not 1, so the section shows unless the answer is
			// marked 1 or already deleted.
			if ((an.getAnsResult() != null && an.getAnsResult() == 1) || (an.getIsDel() != null && an.getIsDel() == 1))
				return false;

		}

		// 判断答疑
		if (tmpName.equals("dy")) {
			// A null or empty FAQ map hides the section.
			if (faqURLMap == null || faqURLMap.size() == 0)
				return false;
		}

		return true;

	}
}
