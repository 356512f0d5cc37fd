/*
 * Carries the full content of a question in a paper, on top of the user answer data it inherits:
 * stem, answers, analysis, options, knowledge points, location, flash and video data. Most members
 * are plain properties. A few members turn stored values into display or working form: the status
 * becomes a text label, a time string becomes seconds, and the point list becomes one comma-joined
 * string. Equality rests only on the inherited question ID.
 */
package com.obdera.qz.domain.createpaper;

import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class QzQuestion extends QzUserAnswerInfo implements Serializable {

	/** 题干内容 */
	private String content;
	/** 正确答案 */
	private String rightAnswer;
	/** 可能错误的答案 */
	private String attAnswer;
	/** 行视图显示类型 */
	private Integer quesViewType;
	/** 题目序号 */
	private Integer queSort;
	/** 题目限时 */
	private Integer limitMinute;
	/** 难度 */
	private Integer difficulty;
	/** 解析 */
	private String analysis;
	/** 选项列表 */
	private List<QzQuestionOption> optionList;
	/** 知识点列表 */
	private List<QzQuestionPoint> pointList;
	/** 题目定位 */
	private QzQuestionLocation location;
	/** 题目flash */
	private QzQuestionFlash flash;
	/** 状态 */
	private Short status;
	/** 题目技巧 */
	private String quesSkill;
	/** 知识点讲解视频地址 */
	private String vdeioAddr;
	/** 固定视图类型列表 */
	private List<Integer> viewTypeList;
	/** 全站视图类型列表(题的标记字段) */
	private List<Integer> searchTypeList;
	/** 讲解视频ID */
	private Integer videoID;
	/** 讲题开始时间 秒 **/
	private Integer beginTime;

	/**
	 * These four properties have no inline notes; like the rest, they are null until set.
	 */
	private String cwID;

	private Integer sequence;

	private String additionalContent;

	private Integer contentShowType;

	public Integer getContentShowType() {
		return contentShowType;
	}

	public void setContentShowType(Integer contentShowType) {
		this.contentShowType = contentShowType;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public List<Integer> getViewTypeList() {
		return viewTypeList;
	}

	public void setViewTypeList(List<Integer> viewTypeList) {
		this.viewTypeList = viewTypeList;
	}

	public List<Integer> getSearchTypeList() {
		return searchTypeList;
	}

	public void setSearchTypeList(List<Integer> searchTypeList) {
		this.searchTypeList = searchTypeList;
	}

	public String getQuesSkill() {
		return quesSkill;
	}

	public void setQuesSkill(String quesSkill) {
		this.quesSkill = quesSkill;
	}

	public String getVdeioAddr() {
		return vdeioAddr;
	}

	public void setVdeioAddr(String vdeioAddr) {
		this.vdeioAddr = vdeioAddr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public String getAttAnswer() {
		return attAnswer;
	}

	public void setAttAnswer(String attAnswer) {
		this.attAnswer = attAnswer;
	}

	public Integer getQueSort() {
		return queSort;
	}

	public void setQueSort(Integer queSort) {
		this.queSort = queSort;
	}

	public Integer getLimitMinute() {
		return limitMinute;
	}

	public void setLimitMinute(Integer limitMinute) {
		this.limitMinute = limitMinute;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public List<QzQuestionOption> getOptionList() {
		return optionList;
	}

	public void setOptionList(List<QzQuestionOption> optionList) {
		this.optionList = optionList;
	}

	public List<QzQuestionPoint> getPointList() {
		return pointList;
	}

	public void setPointList(List<QzQuestionPoint> pointList) {
		this.pointList = pointList;
	}

	public Integer getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}

	public Integer getQuesViewType() {
		return quesViewType;
	}

	public void setQuesViewType(Integer quesViewType) {
		this.quesViewType = quesViewType;
	}

	public QzQuestionLocation getLocation() {
		return location;
	}

	public void setLocation(QzQuestionLocation location) {
		this.location = location;
	}

	public QzQuestionFlash getFlash() {
		return flash;
	}

	public void setFlash(QzQuestionFlash flash) {
		this.flash = flash;
	}

	/**
	 * 得到状态值(有效、无效)
	 */
	public String getStatusStr() {
		// A missing status yields an empty label rather than either word.
		if (status == null) {
			return "";
		}
		// Only 0 counts as invalid; every other value, negatives included, reads as valid.
		if (status.shortValue() == 0) {
			return "无效";
		}
		return "有效";
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public Integer getVideoID() {
		return videoID;
	}

	public void setVideoID(Integer videoID) {
		this.videoID = videoID;
	}

	public Integer getBeginTime() {
		return beginTime;
	}

	/** 把 时:分:秒 格式的时间换算成秒 */
	public void setBeginTime(String beginTime) {
		// A null argument leaves the field null, which clears any earlier value.
		Integer time = null;
		if (null != beginTime) {
			// The input must have at least three colon-separated numeric parts. Fewer parts throw
			// ArrayIndexOutOfBoundsException, and text that is not a number throws
			// NumberFormatException.
			String[] tStr = beginTime.split(":");
			// Turns hours, minutes and seconds into total seconds; for example, "01:02:03" becomes
			// 3600 + 120 + 3 = 3723.
			time = Integer.parseInt(tStr[0]) * 60 * 60
					+ Integer.parseInt(tStr[1]) * 60
					+ Integer.parseInt(tStr[2]);
		}
		this.beginTime = time;
	}

	public String getCwID() {
		return cwID;
	}

	public void setCwID(String cwID) {
		this.cwID = cwID;
	}

	public String getPointNames() {
		// A null list gives an empty string; an empty list also ends up as an empty string below.
		if (pointList == null)
			return "";
		StringBuffer sb = new StringBuffer("");
		for (QzQuestionPoint point : pointList) {
			// Each name is followed by a comma, and a null name is appended as the text "null";
			// points A and B build "A,B,".
			sb.append(point.getPointName()).append(",");
		}
		// Cuts off the one trailing comma, so "A,B," becomes "A,B".
		if (StringUtils.endsWith(sb.toString(), ",")) {
			int len = StringUtils.length(sb.toString());
			return StringUtils.substring(sb.toString(), 0, len - 1);
		}
		return sb.toString();
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof QzQuestion)) {
			return false;
		}
		final QzQuestion d = (QzQuestion) obj;
		// Two questions are equal only when both IDs are non-null and have the same int value. So
		// an instance with a null ID is not equal even to itself, and no other field is compared.
		if (d.getQuestionID() != null && this.getQuestionID() != null
				&& d.getQuestionID().intValue() == this.getQuestionID()) {
			return true;
		}

		return false;
	}

	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	public QzQuestion() {
		super();
	}

	public QzQuestion(Integer questionID, Integer quesType, Integer parentID,
			Float score, Float splitScore, String userAnswer, Float userScore,
			Integer isMark, Integer showSerialNum, Integer isAnswer,
			Integer isView, Integer relOrder, Short quesTag, Integer quesTime,
			Integer quesViewType) {
		// Passes all the answer-related values to the parent; only the view type is stored here,
		// and every other property stays null.
		super(questionID, quesType, parentID, score, splitScore, userAnswer,
				userScore, isMark, showSerialNum, isAnswer, isView, relOrder,
				quesTag, quesTime);
		this.quesViewType = quesViewType;
	}

	public String getAdditionalContent() {
		return additionalContent;
	}

	public void setAdditionalContent(String additionalContent) {
		this.additionalContent = additionalContent;
	}

}
