/*
 * Fills a QzQuestion with fixed sample data. setPoint replaces its point list with two knowledge
 * points, and setLocation sets a sample book location.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionLocation;
import com.obdera.qz.domain.createpaper.QzQuestionPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试类
 *
 */
public class Test {
	public static void setPoint(QzQuestion qzQuestion) {

		List<QzQuestionPoint> pointList = new ArrayList<QzQuestionPoint>();
		QzQuestionPoint p = new QzQuestionPoint();
		p.setPointID(123);
		p.setPointName("会计的做账");
		pointList.add(p);

		// p gets a new object, so the list holds two separate points and not one point added
		// twice.
		p = new QzQuestionPoint();
		p.setPointID(456);
		p.setPointName("会计的负债");
		pointList.add(p);

		qzQuestion.setPointList(pointList);

	}

	public static void setLocation(QzQuestion qzQuestion) {
		QzQuestionLocation l = new QzQuestionLocation();
		l.setBookName("2010年梦想成真系列《应试指南·中级经济法》");
		l.setChapterName("第三章");
		l.setPageNum(2);
		l.setQuesNum(12);
		qzQuestion.setLocation(l);

	}
}
