/*
 * Links a discussion to a paper, a forum and a topic through four Integer identifiers with
 * matching getters and setters; each field starts null and is stored without checks.
 */
package com.obdera.qz.domain.daytest;

public class QzPracticeDiscuss {
    /**
     * 讨论ID
     */
    private Integer discussID;
    /**
     * 试卷ID
     */
    private Integer examID;
    /**
     * bbs ID
     */
    private Integer forumn_ID;
    /**
     * 主题ID
     */
    private Integer topic_ID;

    public Integer getDiscussID() {
        return discussID;
    }

    public void setDiscussID(Integer discussID) {
        this.discussID = discussID;
    }

    public Integer getExamID() {
        return examID;
    }

    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    /**
     * The accessors keep the fields' underscore names, so the bean property names are forumn_ID
     * and topic_ID.
     */
    public Integer getForumn_ID() {
        return forumn_ID;
    }

    public void setForumn_ID(Integer forumn_ID) {
        this.forumn_ID = forumn_ID;
    }

    public Integer getTopic_ID() {
        return topic_ID;
    }

    public void setTopic_ID(Integer topic_ID) {
        this.topic_ID = topic_ID;
    }
}
