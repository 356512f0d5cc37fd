/*
 * Helpers that fill the data map for a question analysis page. setFaqUrl adds the question number
 * to faqURLMap and stores the query link built by getUrl under "url". setUserAnswer turns the
 * string score into an integer and sets missing question scores to zero.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.qz.domain.createpaper.QzQuestion;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * analyDetail设置数据类
 * 
 */
public class AnalyDetailSet {
	/**
	 * faqURLMap is changed in place by adding QNo. A SQLException is only logged, which leaves
	 * data without a "url" entry.
	 */
	public void setFaqUrl(Map<String, Object> data, Map<String, Object> faqURLMap, Integer questionID){
		faqURLMap.put("QNo", questionID);
		try{
			data.put("url", getUrl(faqURLMap));
		} catch (SQLException e){
			e.printStackTrace();
		}
	}

	public void setUserAnswer(Map<String, Object> data, QzQuestion qzQuestion) {
		if (data.get("score") == null) {
			data.put("score", 0);
		} else {
			// A present score must be a numeric String; any other type fails the cast, and a
			// non-numeric string fails parseInt.
			data.put("score", Integer.parseInt((String) data.get("score")));
		}
		if (qzQuestion.getScore() == null) {
			qzQuestion.setScore(0f);
		}
		if (qzQuestion.getUserScore() == null) {
			qzQuestion.setUserScore(0f);
		}
	}

	private String getUrl(Map aMap) throws SQLException {
		String baseUrl = (String) aMap.get("baseUrl");
		String qclass;
		String Forum_ID = "";
		Integer QNo = (Integer) aMap.get("QNo");
		// A missing or empty qclass falls back to b0002.
		if (aMap.get("qclass") == null || "".equals(aMap.get("qclass"))) {
			qclass = "b0002";
		} else {
			qclass = (String) aMap.get("qclass");
		}
		// The value is concatenated with "" before parsing, so a missing siteCourseID becomes
		// "null" and parseInt throws; the key must hold a number.
		String siteCID = StringUtils.defaultString(aMap.get("siteCourseID") + "");
		Integer siteCourseID = Integer.parseInt(siteCID);
		// When siteCourseID is zero or less and siteCwID is set, Forum_ID comes from the course
		// lookup. If siteCwID is absent too, Forum_ID stays empty.
		if (siteCourseID > 0) {
			Forum_ID = siteCourseID + "";
		} else {
			if (aMap.get("siteCwID") != null) {
				Map<String, Integer> paraMap = new HashMap();
				paraMap.put("siteCwID", (Integer) aMap.get("siteCwID"));// 讲座查询子课程
				Forum_ID = (Integer) SqlMapTemplate.selectObject("questypeshowRead", "ns.qz.quesType.analy.selectSiteCourseIDFromCW", paraMap) + "";

			}
		}
		// Example: with qclass b0002, Forum_ID 35 and QNo 1001, the result is baseUrl plus
		// /query.shtm?qclass=b0002&Forum_ID=35&QNo=1001.
		return baseUrl + "/query.shtm?qclass=" + qclass + "&Forum_ID=" + Forum_ID + "&QNo=" + QNo;
	}
}
