/*
 * Attaches location records to questions in place, but only when the paper parameter enables it.
 * The map's IDs are joined into one comma-separated string, the service fetches locations for that
 * string, and PerfectUtil writes each location onto its matching map entry.
 */
package com.obdera.qz.perfect.location.impl;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestionLocation;
import com.obdera.qz.memcache.service.QzService;
import com.obdera.qz.memcache.service.impl.QzServiceImpl;
import com.obdera.qz.perfect.location.LocationService;
import com.obdera.qz.perfect.util.PaperShowUtil;
import com.obdera.qz.perfect.util.PerfectUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LocationServiceImpl implements LocationService {

	private QzService qzService = new QzServiceImpl();

	/**
	 * The switch is the character at index 25; a parameter shorter than 26 characters gives an
	 * empty substring, so nothing is fetched.
	 */
	@Override
	public void getQzQuestionMap(String paperParam,
			Map<Integer, QzUserAnswerInfo> qzQuestionMap) {
		// 是否显示教材位置的参数取PaperParam[25]为1就是显示，取得问题的教材位置
		if (qzQuestionMap != null && qzQuestionMap.size() > 0
				&& StringUtils.substring(paperParam, 25, 26).equals("1")) {
			String allQuesIDs = PaperShowUtil.getAllQuesIDs(qzQuestionMap);
			// Drops one trailing comma if present, e.g. "12,34," becomes "12,34", before the list
			// is passed to the query.
			if (allQuesIDs.endsWith(",")) {
				allQuesIDs = allQuesIDs.substring(0, allQuesIDs.length() - 1);
			}
			List<QzQuestionLocation> locationList = qzService
					.getQzQuestionLocations(allQuesIDs);
			PerfectUtil.setLocation2Ques(qzQuestionMap, locationList);
		}

	}

}
