/*
 * Converts question and option records loaded for caching into the cached question objects. Option
 * records are copied one by one into option objects, and those can be grouped into lists keyed by
 * question ID. The question map is then merged into an existing map of answer-info objects keyed
 * by the same question ID. Each object gets that question's option list, and only some of its
 * existing values are kept.
 */
package com.obdera.qz.memcache.util;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.FlashQuesType;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.domain.createpaper.QzQuestionFlash;
import com.obdera.qz.domain.createpaper.QzQuestionOption;
import com.cdeledu.memcache.common.domain.QZ_OPTION;
import com.cdeledu.memcache.common.domain.QZ_QUESTION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 转换工具类<br>
 * 转换从数据库load来的数据，变成我们需要的格式做缓存
 **/
public class CacheUtil {
	private static Log log = LogFactory.getLog(CacheUtil.class);
	/**
	 * 转换选项<br>
	 * 将QZ_OPTION转换为QzQuestionOption
	 * 
	 * @param oplist
	 * @return
	 **/
	public static List<QzQuestionOption> QZ_OPTION2QzQuestionOption(List<QZ_OPTION> oplist) {
		// Stays null when the input is null or empty, so callers get null rather than an empty
		// list.
		List<QzQuestionOption> optionList = null;
		if (oplist != null && oplist.size() > 0) {
			optionList = new ArrayList<QzQuestionOption>();
			for (QZ_OPTION op : oplist) {
				QzQuestionOption option = new QzQuestionOption();
				option.setQuesOption(op.getQuesOption());
				option.setQuestionID(op.getQuestionID());
				option.setQuesValue(op.getQuesValue());
				option.setSequence(op.getSequence());
				optionList.add(option);
			}
		}
		return optionList;
	}

	/**
	 * 转换选项<br>
	 * 将Map<Integer, List<QZ_OPTION>>转换为Map<Integer, List<QzQuestionOption>>
	 * 
	 * @param opMap
	 * @return
	 **/
	public static Map<Integer, List<QzQuestionOption>> QZ_OPTION2QzQuestionOption(
			Map<Integer, List<QZ_OPTION>> opMap) {
		// Returns null for a null or empty map; an entry whose list is null or empty maps to a
		// null value, not an empty list.
		Map<Integer, List<QzQuestionOption>> result = null;
		if (opMap != null && opMap.size() > 0) {
			result = new HashMap<Integer, List<QzQuestionOption>>();
			Iterator<Entry<Integer, List<QZ_OPTION>>> it = opMap.entrySet().iterator();
			while (it.hasNext()) {
				Entry<Integer, List<QZ_OPTION>> entry = it.next();
				List<QZ_OPTION> oplist = entry.getValue();
				result.put(entry.getKey(), QZ_OPTION2QzQuestionOption(oplist));
			}
		}
		return result;
	}

	/**
	 * 将List<QuestionOption>按questionID分组，转换为Map<questionID,
	 * List<QuestionOption>>
	 * 
	 * @param optionList
	 * @return
	 **/
	public static Map<Integer, List<QzQuestionOption>> QzQuestionOption2QzQuestionOption(
			List<QzQuestionOption> optionList) {
		// Options keep their input order within each group, e.g. options a(question 5), b(7), c(5)
		// give {5:[a,c], 7:[b]}.
		Map<Integer, List<QzQuestionOption>> result = null;
		if (optionList != null && optionList.size() > 0) {
			result = new HashMap<Integer, List<QzQuestionOption>>();
			Iterator<QzQuestionOption> it = optionList.iterator();
			while (it.hasNext()) {
				QzQuestionOption entry = it.next();
				if (result.containsKey(entry.getQuestionID())) {
					result.get(entry.getQuestionID()).add(entry);
				}
				else {
					List<QzQuestionOption> list = new ArrayList<QzQuestionOption>();
					list.add(entry);
					result.put(entry.getQuestionID(), list);
				}
			}
		}
		return result;
	}

	/**
	 * 转换题<br>
	 * QZ_QUESTION基础上转换为QzQuestion
	 * 
	 * @param tmpQuestion
	 * @param tQuestion
	 * @param optionList
	 * @return
	 **/
	public static QzUserAnswerInfo QZ_QUESTION2QzQuestion(QZ_QUESTION tmpQuestion,
			QzUserAnswerInfo tQuestion, List<QzQuestionOption> optionList, byte medthod)
			throws Exception {

		// The passed object must be a QzQuestion; it is filled in place and the same instance is
		// returned.
		QzQuestion qzq = (QzQuestion) tQuestion;
		try {
			qzq.setQuestionID(tmpQuestion.getQuestionID());
			// Score and split score are only filled when absent, so values already on the object
			// survive; most fields below are overwritten unconditionally.
			if (null == qzq.getScore()) {
				qzq.setScore(tmpQuestion.getScore());
			}
			if (null == qzq.getSplitScore()) {
				qzq.setSplitScore(tmpQuestion.getSplitScore());
			}
			// Any non-null tag other than 1 is copied through its string form, e.g. 3 becomes "3"
			// and then Short 3.
			Short quesTag = 1;
			// quesTag为空时默认为1
			if ((null != tmpQuestion.getQuesTag()) && (1 != tmpQuestion.getQuesTag().intValue())) {
				quesTag = Short.valueOf(tmpQuestion.getQuesTag().toString());
			}
			qzq.setQuesTag(quesTag);
			qzq.setQuesType(tmpQuestion.getQuesTypeID());
			qzq.setAnalysis(tmpQuestion.getAnalysis());
			qzq.setAttAnswer(tmpQuestion.getAttAnswer());
			qzq.setContent(tmpQuestion.getContent());
			qzq.setDifficulty(tmpQuestion.getDifficulty());
			qzq.setLimitMinute(tmpQuestion.getLimitMinute());
			qzq.setParentID(tmpQuestion.getParentID());
			qzq.setQuesSkill(tmpQuestion.getQuesSkill());
			qzq.setQuesViewType(tmpQuestion.getQuesViewType());
			qzq.setVdeioAddr(tmpQuestion.getVdeioAddr());
			qzq.setRightAnswer(tmpQuestion.getAnswer());
			qzq.setAdditionalContent(tmpQuestion.getAdditionalContent());
			qzq.setContentShowType(tmpQuestion.getContentShowType());

			if(qzq.getUserScore()==null){
				// Default values set here and below mean cached objects carry 0 rather than null
				// in these fields.
				qzq.setUserScore(0f);// 为空时置为0
			}
			// For method 1 or 2 a blank user answer (null, empty or whitespace) is replaced by the
			// record's attached answer.
			if ((medthod == 1
					|| medthod == 2)
					&& StringUtils.isBlank(qzq.getUserAnswer())){
				qzq.setUserAnswer(tmpQuestion.getAttAnswer());// 用户答案为空时，将标准答案赋值给答案字段
			}
			
			if(qzq.getIsAnswer()==null){
				qzq.setIsAnswer(0);// 为空时置为0
			}
			if(qzq.getIsMark()==null){
				qzq.setIsMark(0);// 为空时置为0
			}
			if(qzq.getIsRight()==null){
				qzq.setIsRight(0);// 为空时置为0
			}
			if(qzq.getIsView()==null){
				qzq.setIsView(0);// 为空时置为0
			}
			
			// 题型6和8需要填充Flash信息
			if ((FlashQuesType.original.getQuesType().intValue()==qzq.getQuesType())||(FlashQuesType.dsh.getQuesType().intValue()==qzq.getQuesType())) {
				QzQuestionFlash flash=new QzQuestionFlash();
				flash.setFlashAddress(tmpQuestion.getFlashAddress());
				flash.setUploadType(tmpQuestion.getUploadType());
				qzq.setFlash(flash);
			}
		}
		catch (Exception e) {
			// The exception is logged and not rethrown, so a failure part-way leaves later fields
			// uncopied while the method still returns normally.
			e.printStackTrace();
			log.error("qz2UserAnswerInfoCrt " + qzq.getQuestionID() + " " + e.getLocalizedMessage());
		}
		// Set outside the try block so the option list is attached even after a failure; it may be
		// null.
		qzq.setOptionList(optionList);
		return tQuestion;
	}

	/**
	 * 转化的时候保留qzs里面已有的属性，只补充其中为空的属性<br>
	 * 从Map&lt;questionID, QZ_QUESTION&gt;到Map&lt;questionID,
	 * QzUserAnswerInfo&gt;的转换
	 * 
	 * @param qzMap
	 * @param qzs
	 * @param opMap
	 * @return
	 **/
	public static Map<Integer, QzUserAnswerInfo> QZ_QUESTION2QzQuestion(
			Map<Integer, QZ_QUESTION> qzMap, Map<Integer, QzUserAnswerInfo> qzs,
			Map<Integer, List<QzQuestionOption>> opMap, byte medthod) throws Exception {
		Map<Integer, QzUserAnswerInfo> result = null;

		// A null option map is replaced by an empty one so the per-question lookup below yields
		// null lists instead of failing.
		if (opMap == null)
			opMap = new HashMap<Integer, List<QzQuestionOption>>();
		// Returns null when there are no question records; otherwise the result has one entry per
		// question record.
		if (qzMap != null && qzMap.size() > 0) {
			result = new HashMap<Integer, QzUserAnswerInfo>();
			Iterator<Entry<Integer, QZ_QUESTION>> it = qzMap.entrySet().iterator();
			while (it.hasNext()) {
				Entry<Integer, QZ_QUESTION> entry = it.next();
				Integer questionID = entry.getKey();

				// Each key of the question map is looked up in the existing answer-info map, and
				// that object is updated in place, so the result holds the same instances.
				result.put(questionID, QZ_QUESTION2QzQuestion(entry.getValue(), qzs.get(questionID),
						opMap.get(questionID), medthod));
			}
		}
		return result;

	}

}
