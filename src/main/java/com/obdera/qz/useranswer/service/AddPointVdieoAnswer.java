/*
 * Fills point-video answers from the relational database, keyed by the pointvdieoScoreID entry of
 * the paper's condition map.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.useranswer.util.Method;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:根据知识点视频id从数据查询做题的答案
 * 
 */
public class AddPointVdieoAnswer {

	private PaperShow paperShow;

	public AddPointVdieoAnswer(PaperShow paperShow) {
		this.paperShow = paperShow;
	}

	/**
	 * 根据考试id查询用户答案
	 * 
	 * @return
	 */
	public PaperShow addInfo4Ques() {
		Map<Integer, QzUserAnswerInfo> qzQuestionMap = paperShow
				.getUserAnsMap();
		try {
			Map<String, Object> condition = paperShow.getCommonInfo();
			// The key is read from the condition map as an Integer, and rows come through the
			// useranswerRead source, unlike the daily-test reader.
			List<Map> userAnList = SqlMapTemplate.selectList("useranswerRead",
					"ns.qz.useranswer.getPointVedioAnswer", (Integer) condition
							.get("pointvdieoScoreID"));
			// 填充用户做题答案
			if (userAnList != null && userAnList.size() > 0) {
				Method.fill4Ana(userAnList, qzQuestionMap);
			}
		} catch (Exception e) {
			// Any exception, including a failed cast, is printed and swallowed, and the paper is
			// returned as it was.
			e.printStackTrace();
		}
		return paperShow;
	}

}
