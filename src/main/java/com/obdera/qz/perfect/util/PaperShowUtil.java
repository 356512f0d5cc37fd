package com.obdera.qz.perfect.util;

import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.util.Map;

public class PaperShowUtil {

	/**
	 * 试卷中所有试题ID，以逗号分隔（末尾带逗号）
	 */
	public static String getAllQuesIDs(Map<Integer, QzUserAnswerInfo> qzQuestionMap) {
		// Order follows the map's key iteration, and an empty map gives "". For example, keys 3
		// and 7 give "3,7,".
		StringBuilder sb = new StringBuilder();
		for (Integer questionID : qzQuestionMap.keySet()) {
			sb.append(questionID).append(",");
		}
		return sb.toString();
	}
}
