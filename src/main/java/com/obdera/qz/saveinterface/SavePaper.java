package com.obdera.qz.saveinterface;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.QzQuestionShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.util.UserGetScore;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * Description:提交试卷接口
 * <p/>
 */
public abstract class SavePaper {

    /**
     * 用户提交试卷的公共信息，比如用户试卷信息，用户基本信息
     */
    protected Map<String, Object> commonInfo;


    /**
     * 用户的答案
     */
    protected Map<Integer, QzUserAnswerInfo> userAnsMap;

    /**
     * 用户试卷题目内容
     */
    protected List<QzQuestionShow> quesShowList;


    /**
     * SaveSimExam casts these values to PaperQuesTypeShowAnalysis.
     */
    protected Map<Integer, PaperQuesTypeShow> quesTypeShowMap;

    /**
     * 支持MongoDB保存的房间列表
     */
    private String supportMongo = null;

    /**
     * 用户是否保存答题套现大题中的小题内容
     * <p/>
     * true:保存
     */
    protected boolean isSaveDaTiTaoXiaoTi = false;

    /**
     * @param isSaveDaTiTaoXiaoTi true保存答题套现大题中的小题内容
     */
    public void setSaveDaTiTaoXiaoTi(boolean isSaveDaTiTaoXiaoTi) {
        this.isSaveDaTiTaoXiaoTi = isSaveDaTiTaoXiaoTi;
    }


    /**
     * @param commonInfo 用户提交试卷的公共信息，比如用户试卷信息，用户基本信息
     */
    public void setCommonInfo(Map<String, Object> commonInfo) {
        this.commonInfo = commonInfo;
    }

    /**
     * @param userAnsMap 用户答案集合
     */
    public void setUserAnsMap(Map<Integer, QzUserAnswerInfo> userAnsMap) {
        this.userAnsMap = userAnsMap;
    }

    /**
     * @param quesShowList 用户试卷题目内容
     */
    public void setQuesShowList(List<QzQuestionShow> quesShowList) {
        this.quesShowList = quesShowList;
    }

    public void setQuesTypeShowMap(Map<Integer, PaperQuesTypeShow> quesTypeShowMap) {
        this.quesTypeShowMap = quesTypeShowMap;
    }

    /**
     * 试卷满分，由子类在 getAutoScore 中赋值
     */
    private float autoGetScore;

    public float getAutoGetScore() {
        return autoGetScore;
    }

    public void setAutoGetScore(float autoGetScore) {
        this.autoGetScore = autoGetScore;
    }

    /**
     * 用户得分
     */
    private float userGetScore;

    public float getUserGetScore() {
        return userGetScore;
    }

    /***
     * 提交试卷
     *
     * @return 成功 保存考试结果 返回记录Id
     */
    public final Integer save() {
        // Reset on every call, so a subclass that never sets it saves 0.
        autoGetScore = 0;
        try {
            // The user score must be computed first. SaveSimExam.getAutoScore reads it, and the
            // answer list used below comes from this same object.
            UserGetScore userScoreUtil = new UserGetScore();
            // 4、根据答案计算用户分数
            userGetScore = userScoreUtil.getUserGetScore(userAnsMap, isSaveDaTiTaoXiaoTi);

            // 3、试卷总分
            float qzPagePaperScore = getTotalScore();
            // 2、试卷满分默认由子类实现。
            getAutoScore();

            // 5、保存考试结果 返回记录Id
            List list = userScoreUtil.getAnswerList();
            // An empty answer list saves nothing and save() returns 0.
            if (null != list && list.size() > 0) {
                // 默认按照之前的逻辑保存
                if (supportMongo == null) {
                    // Without supportMongo, the two-argument form decides the storage path.
                    return saveAnswer(qzPagePaperScore, list);
                }
                return saveAnswer(qzPagePaperScore, list, supportMongo);
            }
        } catch (SQLException e1) {
            // Checked failures are rethrown unchecked, so callers get either an id or an
            // exception.
            throw new RuntimeException(e1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return 0;
    }

    /***
     * 子类计算试卷总分
     *
     * @throws SQLException
     * @return 试卷总分
     */
    public abstract float getTotalScore() throws SQLException;

    /***
     * 子类计算试卷满分，赋值给成员变量 autoGetScore
     *
     */
    public abstract void getAutoScore();


    /**
     * 保存考试结果 返回记录Id
     *
     * @param qzPagePaperScore 试卷总分
     * @param list 答案列表
     * @return 记录Id
     */
    public abstract int saveAnswer(float qzPagePaperScore, List list);

    /**
     *  保存考试结果 返回记录Id
     *  param型 是 考虑需要判断保存到Mongodb中的 房间列表。
     *
     * @param qzPagePaperScore 试卷总分
     * @param answerList 答案列表
     * @param supportMongoRoom 支持MongoDB保存的房间列表
     * @return 记录Id
     */
    public int saveAnswer(float qzPagePaperScore, List answerList, String supportMongoRoom)
    {
        // The default ignores its arguments and returns 0; subclasses that support the room list
        // override it.
        return 0;
    }

    /**
     * 如果 supportMongoRoom 传递不为空值的情况下，表示支持往MongoDB放入数据信息
     * @param supportMongo 支持MongoDB保存的房间列表
     */
    public void setSupportMongo(String supportMongo) {
        // Any non-null value, including "0", makes save() call the three-argument saveAnswer.
        this.supportMongo = supportMongo;
    }
}
