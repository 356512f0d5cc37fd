/*
 * Computes a simulated exam's total score and saves a submitted answer list, choosing one of two
 * storage paths from supportMongo. Both paths first enrich the answer maps with
 * DecorateAnswerList, then insert the paper row, an optional chapter-practice name, the answers
 * and the per-section analysis built by DecorateAnswerAnaly. The fields commonInfo, userAnsMap and
 * quesTypeShowMap come from SavePaper, and the analysis step changes the section objects held in
 * quesTypeShowMap.
 */
package com.obdera.qz.save.simexam.impl;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.obdera.qz.save.simexam.util.DecorateAnswerAnaly;
import com.obdera.qz.save.simexam.util.DecorateAnswerList;
import com.obdera.qz.save.simexam.util.SaveRecord;
import com.obdera.qz.save.simexam.util.SaveRecordSqlite;
import com.obdera.qz.save.simexam.util.SaveSqliteUtil;
import com.obdera.qz.save.simexam.util.SaveUtil;
import com.obdera.qz.saveinterface.SavePaper;
import com.obdera.qz.simpaper.util.UserRecord;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveSimExam extends SavePaper {

	/*
	 * 获取总分
	 */
	public float getTotalScore() throws SQLException {
		// Sums getTotalScore over every section in quesTypeShowMap, and an empty map gives 0. Each
		// value must be a PaperQuesTypeShowAnalysis, or the cast throws ClassCastException.
		float paperScore = 0;
		// 总分
		Iterator<Map.Entry<Integer, PaperQuesTypeShow>> it = quesTypeShowMap
				.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, PaperQuesTypeShow> entry = it.next();
			PaperQuesTypeShowAnalysis qtAnalysis = (PaperQuesTypeShowAnalysis) entry
					.getValue();
			paperScore += qtAnalysis.getTotalScore();
		}
		return paperScore;
	}

	/**
	 * Copies the user's score into autoGetScore, which saveAnswer later records as the paper's
	 * autoScore.
	 */
	public void getAutoScore() {
		setAutoGetScore(getUserGetScore());
	}

	/**
	 * Returns the new paper ID, or 0 when list is null or empty and nothing is saved. A non-null
	 * supportMongo other than "0" uses the SQLite statements. Null or "0" use SaveRecord and
	 * SaveUtil, and only null also writes the Mongo copy. Any exception is rethrown wrapped in
	 * RuntimeException.
	 */
	public int saveAnswer(float totalScore, List list, String supportMongo) {
		int simPaperID = 0;
		try {
			if (list != null && list.size() > 0) {
				// This is a static field on UserRecord, so it is shared by every caller; it is set
				// before getMaxNum runs.
				UserRecord.supportMongo = supportMongo;
				// 取数据库中maxnum
				int maxnum = UserRecord.getMaxNum(commonInfo);
				// maxnum goes into commonInfo because savePaper numbers the new paper as maxnum +
				// 1.
				commonInfo.put("maxnum", maxnum);
				DecorateAnswerList dec = new DecorateAnswerList();
				// Must run before DecorateAnswerAnaly.addInfo: it writes relOrder and the other
				// question fields into each answer map and counts autoNum and wrongNum.
				dec.addInfo(list, userAnsMap);
				if (supportMongo != null && !supportMongo.equals("0")) {// supportMongo不为空且不为0时，结果保存到sqlite数据库
					SaveRecordSqlite save = new SaveRecordSqlite();
					simPaperID = save.savePaper(getAutoGetScore(), totalScore,
							getUserGetScore(), dec.getAutoNum(),
							dec.getWrongNum(), commonInfo);
					// 保存练习名
					String centerExamFlag = (String) commonInfo
							.get("centerExamFlag");
					// Chapter practice is detected by the substring ",chap,", so a flag like
					// "x,chap,y" matches while a bare "chap" does not.
					if (StringUtils.isNotBlank(centerExamFlag)
							&& centerExamFlag.contains(",chap,")) {
						save.saveChapterPaper(simPaperID, commonInfo);
					}
					// 存答案
					SaveSqliteUtil.saveUserAnswer(simPaperID, list);
					DecorateAnswerAnaly deca = new DecorateAnswerAnaly();
					deca.addInfo(list, quesTypeShowMap);
					SaveSqliteUtil.saveUserAnaly(simPaperID, deca.getList());
				} else {
					SaveRecord save = new SaveRecord();
					simPaperID = save.savePaper(getAutoGetScore(), totalScore,
							getUserGetScore(), dec.getAutoNum(),
							dec.getWrongNum(), commonInfo);
					// 保存练习名
					String centerExamFlag = (String) commonInfo
							.get("centerExamFlag");
					if (StringUtils.isNotBlank(centerExamFlag)
							&& centerExamFlag.contains(",chap,")) {
						save.saveChapterPaper(simPaperID, commonInfo);
					}
					// 存答案
					SaveUtil.saveUserAnswer(simPaperID, list);
					DecorateAnswerAnaly deca = new DecorateAnswerAnaly();
					deca.addInfo(list, quesTypeShowMap);
					SaveUtil.saveUserAnaly(simPaperID, deca.getList());
					// Only a null supportMongo reaches the Mongo save, so "0" stores to SQL alone.
					// getaScoreMap supplies the map savePaper just inserted, extended by
					// saveChapterPaper when that ran.
					if (supportMongo == null) {
						SaveUtil.saveMongo(simPaperID, save.getaScoreMap(),
								list, deca.getList());
					}
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return simPaperID;
	}

	@Override
	public int saveAnswer(float totalScore, List list) {
		// Passes a null supportMongo, which selects the SQL path plus the Mongo copy.
		return saveAnswer(totalScore, list, null);
	}

}
