/*
 * JSP tag that renders a question's analysis sections, one template per key under analy/detail/.
 * doTag returns at once without a question. Otherwise it fills localized labels chosen by lang,
 * hands the model to commonSet, then walks jxFlagMap in its iteration order. For each key that
 * AnalyTmp.check accepts, it adds the section flag and the question data to the same model and
 * renders analy/detail/<key>.ftl. For quesType 5, a rule splits the sections between the parent
 * question and its sub-questions.
 */
package com.obdera.qz.questype.analy;

import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.questype.analy.service.AnalyDetailSet;
import com.obdera.qz.questype.analy.service.AnalyTmp;
import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.LoadProp;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 解析详情
 * 
 */
public class AnalyDetail extends QuesTypeTagSupport {
	// 固定解析区信息.1表示要显示 ,0表示不显示
	private Map<String, String> jxFlagMap = new LinkedHashMap<String, String>();
	// 题目
	private QzQuestion qzQuestion;
	// 小题标记 0小题,1大题(材料题大题),其他表示除小题,大题外的其他题
	private Byte childFlag;
	// 站点和课程id
	private Integer siteCourseID;
	// 用户id
	private Integer userID;
	// 答对人数
	private Integer userNum;
	// 正确率
	private String correctRates;
	// 答疑url
	private Map<String, Object> faqURLMap = new HashMap<String, Object>();
	// 中英文 区别
	private Integer lang;

	@Override
	public void doTag() throws JspException, IOException {
		// Without a question nothing is rendered, not even the labels.
		if (qzQuestion == null) {
			return;
		}
		// 解析固定信息
		Iterator<String> needTmp = jxFlagMap.keySet().iterator();
		// One model map is shared by every section in this call, so entries added for one key,
		// such as by the dy or uA preparation, stay visible to later templates.
		Map<String, Object> root = new HashMap<String, Object>();
		// A null lang counts as 0. A value of 0 selects the Chinese label properties and any other
		// value the English ones, and the final lang is also passed to templates.
		if (lang == null) {
			lang = 0;
		}
		root.put("lang", lang);
		if (lang == 0) {
			// Both branches read the same fourteen label keys, so a key added to one branch must
			// be added to the other.
			root.put("shuRuBenTiDeFen", LoadProp.getCNLangProp().getProperty("shuRuBenTiDeFen"));
			root.put("benti", LoadProp.getCNLangProp().getProperty("benti"));
			root.put("fen", LoadProp.getCNLangProp().getProperty("fen"));
			root.put("jianYi", LoadProp.getCNLangProp().getProperty("jianYi"));
			root.put("wanChenBenTi", LoadProp.getCNLangProp().getProperty("wanChenBenTi"));
			root.put("ninDeDaAn", LoadProp.getCNLangProp().getProperty("ninDeDaAn"));
			root.put("dui", LoadProp.getCNLangProp().getProperty("dui"));
			root.put("cuo", LoadProp.getCNLangProp().getProperty("cuo"));
			root.put("zhengQueDaAn", LoadProp.getCNLangProp().getProperty("zhengQueDaAn"));
			root.put("ninWeiDaTi", LoadProp.getCNLangProp().getProperty("ninWeiDaTi"));
			root.put("douHao", LoadProp.getCNLangProp().getProperty("douHao"));
			root.put("juHao", LoadProp.getCNLangProp().getProperty("juHao"));
			root.put("fenHao", LoadProp.getCNLangProp().getProperty("fenHao"));
			root.put("dunHao", LoadProp.getCNLangProp().getProperty("dunHao"));
		} else {
			root.put("shuRuBenTiDeFen", LoadProp.getENLangProp().getProperty("shuRuBenTiDeFen"));
			root.put("benti", LoadProp.getENLangProp().getProperty("benti"));
			root.put("fen", LoadProp.getENLangProp().getProperty("fen"));
			root.put("jianYi", LoadProp.getENLangProp().getProperty("jianYi"));
			root.put("wanChenBenTi", LoadProp.getENLangProp().getProperty("wanChenBenTi"));
			root.put("ninDeDaAn", LoadProp.getENLangProp().getProperty("ninDeDaAn"));
			root.put("dui", LoadProp.getENLangProp().getProperty("dui"));
			root.put("cuo", LoadProp.getENLangProp().getProperty("cuo"));
			root.put("zhengQueDaAn", LoadProp.getENLangProp().getProperty("zhengQueDaAn"));
			root.put("ninWeiDaTi", LoadProp.getENLangProp().getProperty("ninWeiDaTi"));
			root.put("douHao", LoadProp.getENLangProp().getProperty("douHao"));
			root.put("juHao", LoadProp.getENLangProp().getProperty("juHao"));
			root.put("fenHao", LoadProp.getENLangProp().getProperty("fenHao"));
			root.put("dunHao", LoadProp.getENLangProp().getProperty("dunHao"));
		}
		commonSet(root);

		while (needTmp.hasNext()) {
			String tmpName = needTmp.next();
			// 判断是否要展示
			if (!AnalyTmp.check(tmpName, qzQuestion, faqURLMap)) {
				continue;
			}
			// Each flag value must parse as a byte, for example "1" gives 1. A null or non-numeric
			// value throws NumberFormatException and stops the remaining sections.
			root.put("prop", Byte.parseByte(jxFlagMap.get(tmpName)));
			// These values do not change between keys but are put again for every accepted key.
			root.put("siteCourseID", siteCourseID);
			root.put("userID", userID);
			root.put("qzQuestion", qzQuestion);
			root.put("quesType", quesType);
			root.put("userNum", userNum);
			root.put("correctRates", correctRates);
			// 公用子解析
			String parentProperties = LoadProp.getParentAnalyProp().getString(
					"parentPro");
			// 常见问题,设置url
			if (tmpName.equals("dy")) {
				// The dy and uA keys are the only ones that get extra model data from
				// AnalyDetailSet. This runs before the quesType 5 filter, so the model is changed
				// even when the section is then skipped.
				AnalyDetailSet detailSet = new AnalyDetailSet();
				detailSet.setFaqUrl(root, faqURLMap, questionID);
			}
			// 用户答案
			if (tmpName.equals("uA")) {
				AnalyDetailSet ua = new AnalyDetailSet();
				ua.setUserAnswer(root, qzQuestion);
			}
			// parentPro is matched as a comma-separated list. Wrapping tmpName in commas makes the
			// match whole-key, so "uA" matches ",uA," but not ",uAx,". This relies on the property
			// value having commas at both ends.
			if (parentProperties.indexOf("," + tmpName + ",") > -1) {
				// 不是子题都展示,如果是子题,展示非大题的子题
				if (quesType == 5
						&& !(quesType == 5 && childFlag == 0)) {
					// For quesType 5 the test reduces to childFlag != 0, so listed sections render
					// only when childFlag is 0, while other quesType values render them. With
					// quesType 5, a null childFlag throws NullPointerException on unboxing.
					continue;
				}
				TemplateUtil.process(this.getJspContext().getOut(), cfg,
						"analy/detail/" + tmpName + ".ftl", root);
			} else {
				// 子题或小题展示大题
				if (quesType == 5
						&& !(quesType == 5 && childFlag == 1)) {
					// Keys outside parentPro take the opposite rule. For quesType 5 they render
					// only when childFlag is 1, so childFlag 0 skips them here.
					continue;
				}
				TemplateUtil.process(this.getJspContext().getOut(), cfg,
						"analy/detail/" + tmpName + ".ftl", root);
			}
		}
	}

	public Map<String, String> getJxFlagMap() {
		return jxFlagMap;
	}

	/**
	 * This replaces the default empty LinkedHashMap. Sections render in the passed map's iteration
	 * order, so an unordered map gives no fixed section order.
	 */
	public void setJxFlagMap(Map<String, String> jxFlagMap) {
		this.jxFlagMap = jxFlagMap;
	}

	public QzQuestion getQzQuestion() {
		return qzQuestion;
	}

	public void setQzQuestion(QzQuestion qzQuestion) {
		this.qzQuestion = qzQuestion;
	}

	public Byte getChildFlag() {
		return childFlag;
	}

	public void setChildFlag(Byte childFlag) {
		this.childFlag = childFlag;
	}

	public Integer getSiteCourseID() {
		return siteCourseID;
	}

	public void setSiteCourseID(Integer siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public Integer getUserID() {
		return userID;
	}

	public void setUserID(Integer userID) {
		this.userID = userID;
	}

	public Map<String, Object> getFaqURLMap() {
		return faqURLMap;
	}

	/**
	 * faqURLMap is also handed to AnalyTmp.check for every key, not only used for the dy section.
	 */
	public void setFaqURLMap(Map<String, Object> faqURLMap) {
		this.faqURLMap = faqURLMap;
	}

	public Integer getUserNum() {
		return userNum;
	}

	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}

	public String getCorrectRates() {
		return correctRates;
	}

	public void setCorrectRates(String correctRates) {
		this.correctRates = correctRates;
	}

	public Integer getLang() {
		return lang;
	}

	public void setLang(Integer lang) {
		this.lang = lang;
	}

}
