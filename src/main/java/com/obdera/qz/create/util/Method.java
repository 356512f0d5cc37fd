package com.obdera.qz.create.util;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.QzQuestionShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 类名称：Method
 * 类描述：组卷公用方法
 */
public class Method {

	/**
	 * Only ten labels exist. A type at position ten or later that has a blank label keeps it
	 * blank.
	 */
	private static final String[] CHINESE_NUM = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	/**
	 * 将试题分为父小题（[0]，按relOrder排序）和子小题（[1]）；父题不在试卷中的子小题作父小题
	 */
	@SuppressWarnings("rawtypes")
	public static List[] splitQuesList(Map<Integer, QzUserAnswerInfo> mQzQuestion) {
		List<QzUserAnswerInfo> parentList = new ArrayList<QzUserAnswerInfo>();
		List<QzUserAnswerInfo> childList = new ArrayList<QzUserAnswerInfo>();
		if (mQzQuestion != null) {
			for (QzUserAnswerInfo q : mQzQuestion.values()) {
				// A question is a parent when parentID is null, 0 or not in this map, so a child
				// whose parent is absent is shown on its own.
				if (q.getParentID() == null || q.getParentID() == 0 || !mQzQuestion.containsKey(q.getParentID())) {
					parentList.add(q);
				} else {
					childList.add(q);
				}
			}
		}
		// Collections.sort is stable, so parents with equal relOrder keep the map's iteration
		// order. A null relOrder counts as 0.
		Collections.sort(parentList, new Comparator<QzUserAnswerInfo>() {
			public int compare(QzUserAnswerInfo a, QzUserAnswerInfo b) {
				return relOrder(a) - relOrder(b);
			}
		});
		return new List[] { parentList, childList };
	}

	/**
	 * 每个父小题构成一个展现的题目，带上其子小题的ID（逗号分隔）
	 */
	public static List<QzQuestionShow> constructQuesShow(List<QzUserAnswerInfo> parentList,
			List<QzUserAnswerInfo> childList) {
		List<QzQuestionShow> showList = new ArrayList<QzQuestionShow>();
		for (int i = 0; parentList != null && i < parentList.size(); i++) {
			QzUserAnswerInfo parent = parentList.get(i);
			List<Integer> childIDs = new ArrayList<Integer>();
			// Scans all children for each parent. Children keep their childList order in the ID
			// string.
			for (int j = 0; childList != null && j < childList.size(); j++) {
				if (parent.getQuestionID().equals(childList.get(j).getParentID())) {
					childIDs.add(childList.get(j).getQuestionID());
				}
			}
			QzQuestionShow show = new QzQuestionShow();
			show.setQuestionID(parent.getQuestionID());
			show.setRelOrder(relOrder(parent));
			// The 1-based position after sorting.
			show.setSerialNum(i + 1);
			// This is an empty string when a parent has no children; the strategies treat that as
			// no children.
			show.setChildQuesIDs(StringUtils.join(childIDs, ","));
			showList.add(show);
		}
		return showList;
	}

	/**
	 * 题型按relOrder放入Map，未设序号的按顺序用汉字序号
	 */
	public static Map<Integer, PaperQuesTypeShow> quesTypeFormat(List<PaperQuesTypeShow> pTypeLst) {
		Map<Integer, PaperQuesTypeShow> quesTypeShowMap = new LinkedHashMap<Integer, PaperQuesTypeShow>();
		for (int i = 0; pTypeLst != null && i < pTypeLst.size(); i++) {
			PaperQuesTypeShow type = pTypeLst.get(i);
			// The label follows the position in the list, not relOrder, e.g. the third type with a
			// blank label gets 三.
			if (StringUtils.isBlank(type.getShowSerialNum()) && i < CHINESE_NUM.length) {
				type.setShowSerialNum(CHINESE_NUM[i]);
			}
			// A repeated relOrder replaces the earlier type but keeps the first one's position in
			// the map.
			quesTypeShowMap.put(type.getRelOrder(), type);
		}
		return quesTypeShowMap;
	}

	private static int relOrder(QzUserAnswerInfo q) {
		return q.getRelOrder() == null ? 0 : q.getRelOrder();
	}
}
