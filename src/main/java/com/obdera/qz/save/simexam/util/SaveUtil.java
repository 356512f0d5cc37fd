/*
 * Writes a finished simulated exam to storage. User answers go to SQL in batched inserts, and the
 * per-question-type score summaries go in a single SQL insert. A combined score record goes to
 * MongoDB through MethodSave. Every SQL write goes through SqlMapTemplate.update on the
 * savesimexamWrite source, with simPaperID passed in the parameter map.
 */
package com.obdera.qz.save.simexam.util;

import com.obdera.qz.domain.createpaper.PaperQuesTypeShowAnalysis;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 保存试卷数据、保存用户答案
 * 
 */
public class SaveUtil {

    /**
     * Used only by saveMongo, which logs failures instead of rethrowing them.
     */
    private static Log log = LogFactory.getLog(SaveUtil.class);

    /**
     * 保存用户答案
     * 
     * @param simPaperID
     * @param answerList
     * @throws SQLException
     */

    public static void saveUserAnswer(Integer simPaperID, List answerList) throws SQLException {
        // answer holds the current batch. answerMap is reused for every batch, so its answers key
        // is overwritten before each insert.
        List answer = new ArrayList();
        Map answerMap = new HashMap();
        answerMap.put("simPaperID", simPaperID);
        for (int i = 0; i < answerList.size(); i++) {
            answer.add(answerList.get(i));
            // The batch is flushed after item i is added, when i is a nonzero multiple of 30. The
            // first batch holds items 0 to 30 (31 items) and later batches hold 30 each, such as
            // 31 to 60. A list of 70 gives batches of 31, 30 and 9.
            if (i != 0 && i % 30 == 0) {
                answerMap.put("answers", answer);
                SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexam.insertSimPaperAnswer", answerMap);
                answer = new ArrayList();
            }
        }

        // Inserts the remainder. An empty answerList arrives here with an empty batch and writes
        // nothing.
        if (answer != null && answer.size() > 0) {
            answerMap.put("answers", answer);
            SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexam.insertSimPaperAnswer", answerMap);
        }

    }
    
    /**
     * 保存用户得分情况
     * 
     * @param simPaperID
     * @param anaList
     * @throws SQLException
     */

    public static void saveUserAnaly(Integer simPaperID, List<PaperQuesTypeShowAnalysis> anaList) throws SQLException {
        // A null or empty list skips the write. Otherwise the whole list goes in one insert under
        // the anlysis key.
        if (anaList == null || anaList.size() <= 0) {
            return;
        }

        Map aMemberMap = new HashMap();
        aMemberMap.put("simPaperID", simPaperID);
        aMemberMap.put("anlysis", anaList);
        SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexam.insertQsqAnalyList", aMemberMap);
    }
    
    /**
     * 保存至Mongo数据库
     * 
     */
    @SuppressWarnings("unchecked")
	public static void saveMongo(final Integer simPaperID,final Map aScoreMap,final List answerlist,final List<PaperQuesTypeShowAnalysis> anaList){
    	try {
			MethodSave saveMongoDB = MethodSave.getInstance();
			aScoreMap.put("answers", answerlist);
			// Clears three display fields on the caller's own analysis objects before storing
			// them, so the caller sees them as null afterwards. aScoreMap is also changed in
			// place.
			for(PaperQuesTypeShowAnalysis show : anaList){
				show.setQuesTypeDesc(null);
				show.setViewTypeName(null);
				show.setShowSerialNum(null);
			}
			aScoreMap.put("analy",anaList);
			saveMongoDB.savePaperScore(aScoreMap);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("添加mongoDB做题记录，主记录simPaperID："+simPaperID);
		}
    }

}
