/*
 * Merges fetched location and point records into a map of question entries, matching each record
 * to the entry whose key equals the record's question ID. Matched values are cast to QzQuestion,
 * so a value of any other type throws ClassCastException. A location replaces any earlier one per
 * question, while points accumulate into a list per question.
 */
package com.obdera.qz.perfect.util;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionLocation;
import com.obdera.qz.domain.createpaper.QzQuestionPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PerfectUtil {

	/**
	 * Does nothing when either input is null or empty; records whose ID has no map entry are
	 * skipped.
	 */
	public static void setLocation2Ques(
			Map<Integer, QzUserAnswerInfo> qzQuestionMap,
			List<QzQuestionLocation> locationList) {
		// 把教材位置设置到对应的问题上

		if (qzQuestionMap == null || qzQuestionMap.size() <= 0
				|| locationList == null || locationList.size() <= 0) {
			return;
		}
		for (QzQuestionLocation location : locationList) {
			Integer questionID = location.getQuestionID();
			if (qzQuestionMap.get(questionID) == null) {
				continue;
			}
			QzQuestion quesInfo = (QzQuestion) qzQuestionMap.get(questionID);
			if (quesInfo != null) {
				// If two locations share a question, the later one in the list wins.
				quesInfo.setLocation(location);
			}
		}
	}

	public static void setPoint2Ques(
			Map<Integer, QzUserAnswerInfo> qzQuestionMap,
			List<QzQuestionPoint> pointList) {
		if (qzQuestionMap == null || qzQuestionMap.size() <= 0
				|| pointList == null || pointList.size() <= 0) {
			return;
		}
		for (QzQuestionPoint point : pointList) {
			Integer questionID = point.getQuestionID();
			if (qzQuestionMap.get(questionID) == null) {
				continue;
			}
			QzQuestion quesInfo = (QzQuestion) qzQuestionMap.get(questionID);
			if (quesInfo != null) {
				List<QzQuestionPoint> list = quesInfo.getPointList();

				// The first point for a question creates its list; later ones append, so two
				// points for question 7 give a two-element list.
				if (list == null) {
					list = new ArrayList<QzQuestionPoint>();
					list.add(point);
					quesInfo.setPointList(list);
				} else {
					list.add(point);
				}

			}
		}
	}
}
