/*
 * Saves a finished exam-center paper. saveAnswer either inserts a new score record or updates an
 * existing one: it updates when saveTag is "1" and paperScoreID is non-blank, and inserts
 * otherwise. Both paths write the score row through SaveRecord, then the answers through SaveUtil.
 * They copy the record to Mongo only when supportMongo is null, and write nothing when the answer
 * list is null or empty. The auto score comes from commonInfo's paperParam, and the total from the
 * paperViewID.
 */
package com.obdera.qz.save.examcenter.impl;

import com.obdera.qz.compaper.util.PaperInfoUtil;
import com.obdera.qz.save.examcenter.util.SaveRecord;
import com.obdera.qz.save.examcenter.util.SaveUtil;
import com.obdera.qz.saveinterface.SavePaper;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SaveCenterPaper extends SavePaper {

    @Override
    public float getTotalScore() throws SQLException {
        // paperViewID must be present and numeric, or parseInt throws.
        return PaperInfoUtil.getTotalScore(Integer.parseInt((String) this.commonInfo.get("paperViewID")));
    }

    @Override
    public void getAutoScore() {
        String paperParam = StringUtils.defaultString((String) this.commonInfo.get("paperParam"));
        // The fourth character (index 3) of paperParam must be a digit. A 1, as in "0001", copies
        // the user's score as the auto score, and any other digit gives 0. A paperParam shorter
        // than four characters, including a missing one defaulted to "", throws.
        int int4th = Integer.parseInt(paperParam.substring(3, 4));
        if (int4th == 1) {
            this.setAutoGetScore(this.getUserGetScore());
        } else {
            this.setAutoGetScore(0.0f);
        }
    }

    @Override
    public int saveAnswer(float totalScore, List list, String supportMongo) {
        String saveTagStr = (String) this.commonInfo.get("saveTag");
        String paperScoreIDStr = (String) this.commonInfo.get("paperScoreID");
        // Any other saveTag, or a blank ID, falls through to a fresh insert.
        if ("1".equals(saveTagStr) && StringUtils.isNotBlank(paperScoreIDStr)) {
            return this.update(Integer.parseInt(paperScoreIDStr), totalScore, list, supportMongo);
        } else {
            return this.save(totalScore, list, supportMongo);
        }
    }

    public int save(float totalScore, List list, String supportMongo) {
        int paperScoreID = 0;
        try {
            if (list != null && list.size() > 0) {
                SaveRecord save = new SaveRecord();
                paperScoreID = save.savePaper(this.getAutoGetScore(), totalScore, this.getUserGetScore(), this.commonInfo);
                SaveUtil.saveUserAnswer(paperScoreID, list);
                // A null supportMongo turns on the Mongo copy, and any non-null value skips it.
                if (supportMongo == null)
                    SaveUtil.saveMongo(paperScoreID, save.getaScoreMap(), list);
            }
        } catch (SQLException e) {
            // Checked failures are rethrown unchecked, so no ID is returned on error.
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Stays 0 when the list is null or empty, since nothing was inserted.
        return paperScoreID;
    }

    public int update(Integer paperScoreID, float totalScore, List list, String supportMongo) {
        try {
            if (list != null && list.size() > 0) {
                SaveRecord save = new SaveRecord();
                paperScoreID = save.updatePaper(paperScoreID, this.getAutoGetScore(), totalScore, this.getUserGetScore(),
                        this.commonInfo);
                // Old answers are deleted before the new list is inserted, so the record keeps
                // only the latest answers.
                SaveUtil.deleteUserAnswer(paperScoreID);
                SaveUtil.saveUserAnswer(paperScoreID, list);
                if (supportMongo == null)
                    SaveUtil.updateMongo(paperScoreID, save.getaScoreMap(), list);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return paperScoreID;
    }

    /**
     * Passes a null supportMongo, so this form always writes the Mongo copy.
     */
    public int saveAnswer(float totalScore, List list) {
        return this.saveAnswer(totalScore, list, null);
    }

}
