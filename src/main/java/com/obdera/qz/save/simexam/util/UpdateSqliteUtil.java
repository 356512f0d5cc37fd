/*
 * Applies score corrections to an already saved simulated paper using the ns.qz.save.simexamSqlite
 * statements. It can change one question's score, the paper's final score, or one question-type
 * summary's score. Each method returns silently when a key it needs is null; otherwise it builds a
 * fresh parameter map and issues one update on savesimexamWrite.
 */
package com.obdera.qz.save.simexam.util;

import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改试题答案得分
 */
public class UpdateSqliteUtil {
    
    /**
     * 更新试题得分
     * @param simPaperID
     * @param questionID
     * @throws SQLException
     */
    public static void updateQuesUserScore(Integer simPaperID,Integer questionID,Float userScore) throws SQLException {
        // Only the key fields are checked, so a null userScore is still passed to the statement.
        if (simPaperID==null || questionID==null) {
            return;
        }
        Map aMap = new HashMap();
        aMap.put("simPaperID", simPaperID);
        aMap.put("questionID", questionID);
        aMap.put("userScore", userScore);
        SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexamSqlite.updateSimPaperAnswer", aMap);
    }
    
    /**
     * 更新试卷得分
     * @param simPaperID
     * @throws SQLException
     */
    public static void updateLastUserScore(Integer simPaperID,Float lastScore) throws SQLException {
        // lastScore may be null; only a null simPaperID stops the update.
        if (simPaperID==null) {
            return;
        }
        Map aMap = new HashMap();
        aMap.put("simPaperID", simPaperID);
        aMap.put("lastScore", lastScore);
        SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexamSqlite.updateSimPaper", aMap);
    }
    
    /**
     * 更新题型汇总得分情况
     * @param simPaperID
     * @param relOrder
     * @param userScore
     * @throws SQLException
     */
    public static void updateAnaScore(Integer simPaperID,Integer relOrder,Float userScore) throws SQLException {
        if (simPaperID==null || relOrder==null) {
            return;
        }
        Map aMap = new HashMap();
        aMap.put("simPaperID", simPaperID);
        // The statement receives relOrder together with simPaperID as its key, and a null in
        // either skips the call.
        aMap.put("relOrder", relOrder);
        aMap.put("userScore", userScore);
        SqlMapTemplate.update("savesimexamWrite", "ns.qz.save.simexamSqlite.updateQsqAnaly", aMap);
    }
}
