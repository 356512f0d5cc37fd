/*
 * Contract for enriching a caller-owned map of answer info, keyed by integer, with point data.
 */
package com.obdera.qz.perfect.point;

import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.util.Map;

public interface PointService {
	/**
	 *  考点
	 * @param paperParam
	 * @param qzQuestionMap
	 */
	public void getQzQuestionMap(String paperParam,Map<Integer, QzUserAnswerInfo> qzQuestionMap);
}
