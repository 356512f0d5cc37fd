/*
 * Contract for enriching a caller-owned map of answer info, keyed by integer, according to a paper
 * parameter string.
 */
package com.obdera.qz.perfect.location;

import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.util.Map;

public interface LocationService {
	/**
	 * 获取问题list
	 * 
	 * @param paperParam
	 * @param qzQuestionMap
	 */
	public void getQzQuestionMap(String paperParam,
			Map<Integer, QzUserAnswerInfo> qzQuestionMap);
}
