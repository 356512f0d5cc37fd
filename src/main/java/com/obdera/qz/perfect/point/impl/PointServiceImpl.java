/*
 * Attaches point records to questions in place when the paper parameter enables it. The map's IDs
 * are joined into a comma-separated string, the service fetches points for them, and PerfectUtil
 * appends each point to its question's list.
 */
package com.obdera.qz.perfect.point.impl;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestionPoint;
import com.obdera.qz.memcache.service.QzService;
import com.obdera.qz.memcache.service.impl.QzServiceImpl;
import com.obdera.qz.perfect.point.PointService;
import com.obdera.qz.perfect.util.PaperShowUtil;
import com.obdera.qz.perfect.util.PerfectUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PointServiceImpl implements PointService {

	private QzService qzService = new QzServiceImpl();

	/**
	 * The switch is the character at index 8; a parameter shorter than 9 characters yields an
	 * empty substring and skips the lookup.
	 */
	@Override
	public void getQzQuestionMap(String paperParam,
			Map<Integer, QzUserAnswerInfo> qzQuestionMap) {
		// 是否显示考点的参数取PaperParam[8]为1就是显示，取得问题的考点
		if (qzQuestionMap != null && qzQuestionMap.size() > 0
				&& StringUtils.substring(paperParam, 8, 9).equals("1")) {
			// Trimmed first so trailing whitespace cannot hide the final comma stripped below.
			String allQuesIDs = PaperShowUtil.getAllQuesIDs(qzQuestionMap)
					.trim();
			// 删除字符串后面最后一个逗号
			if (allQuesIDs.endsWith(",")) {
				allQuesIDs = allQuesIDs.substring(0, allQuesIDs.length() - 1);
			}
			List<QzQuestionPoint> pointList = qzService
					.getQzQuestionPoints(allQuesIDs);
			PerfectUtil.setPoint2Ques(qzQuestionMap, pointList);

		}

	}

}
