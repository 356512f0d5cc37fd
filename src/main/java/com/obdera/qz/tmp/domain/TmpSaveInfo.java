/*
 * Plain bean for one saved answer record: its temporary ID, course, business ID, elapsed time and
 * answer text. MethodTmp.getTempLastAnswerInfo gets matching documents back from findList as
 * instances of this class. It then copies siteCourseID and bizID into its result map, where bizID
 * appears as paperViewID.
 */
package com.obdera.qz.tmp.domain;

/**
 * 存储用户答题信息的类
 *
 */
public class TmpSaveInfo {
    /**
     * 临时编号ID
     */
    private Integer tmpPaperID;
    /**
     * 课程ID
     */
    private Integer siteCourseID;
    /**
     * biz ID
     */
    private Integer bizID;
    /**
     * 完成工时
     */
    private Integer elapsedTime;
    /**
     * 完成信息
     */
    private String tmpUserInfo;

    public Integer getTmpPaperID() {
        return tmpPaperID;
    }

    public void setTmpPaperID(Integer tmpPaperID) {
        this.tmpPaperID = tmpPaperID;
    }

    public Integer getSiteCourseID() {
        return siteCourseID;
    }

    public void setSiteCourseID(Integer siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    public Integer getBizID() {
        return bizID;
    }

    public void setBizID(Integer bizID) {
        this.bizID = bizID;
    }

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getTmpUserInfo() {
        return tmpUserInfo;
    }

    public void setTmpUserInfo(String tmpUserInfo) {
        this.tmpUserInfo = tmpUserInfo;
    }

}
