/*
 * Favourites variant of paper saving: it does no scoring and hands the answer rows to
 * SaveUserAnswer together with the inherited userAnsMap and commonInfo.
 */
package com.obdera.qz.save.collection.impl;

import com.obdera.qz.save.collection.util.SaveUserAnswer;
import com.obdera.qz.saveinterface.SavePaper;

import java.sql.SQLException;
import java.util.List;

public class SaveCollection extends SavePaper {

	/**
	 * 获取总分数
	 * 
	 */
	public float getTotalScore() throws SQLException {
		// Collected questions carry no score, so this is always zero.
		return 0;
	}

	/**
	 * 自动评分，收藏无需评分
	 * 
	 */
	public void getAutoScore() {

	}

	/**
	 * 保存答案--收藏
	 * 
	 * @param score
	 * @param scores
	 */
	public int saveAnswer(float score, List scores) {
		// Nothing ever assigns this, so every call returns 0.
		int saveCollectID = 0;
		try {
			// 保存题目详细记录
			if (scores != null && scores.size() > 0) {
				SaveUserAnswer saveUserAnswer = new SaveUserAnswer();
				saveUserAnswer.save(this.userAnsMap, commonInfo, scores);
			}
		} catch (SQLException e) {
			// Checked and unchecked failures alike reach callers wrapped in a RuntimeException.
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return saveCollectID;
	}

	/**
	 * 保存答案--收藏，只存数据库，与 supportMongo 无关
	 * 
	 * @param score
	 * @param scores
	 * @param supportMongo
	 */
	@Override
	public int saveAnswer(float score, List scores, String supportMongo) {
		// supportMongo is ignored, so both overloads store the same way.
		return saveAnswer(score, scores);
	}
}
