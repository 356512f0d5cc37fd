/*
 * A lazily created singleton that writes paper-score documents to the Mongo collection named by
 * MongoCollName.memebrPaperScore. It inserts a new document, or updates the documents that match a
 * paperScoreID.
 */
package com.obdera.qz.save.examcenter.util;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;

import java.util.HashMap;
import java.util.Map;

public class MethodSave extends MongoService {

    /** 私有构造函数 */
    private MethodSave() {

    }

    private static MethodSave uniqueInstance;

    /** 静态工厂方法，创建或反回当前单例模式类 */
    public static synchronized MethodSave getInstance() {
        // Because the method is synchronized, the null check and the creation run as one step, so
        // concurrent callers share a single instance.
        if (uniqueInstance == null) {
            uniqueInstance = new MethodSave();
        }
        return uniqueInstance;
    }

    /**
     * 做题记录插入Mongo
     * 
     * @param bean
     */
    public void savePaperScore(Map bean) {
        this.insertDocByMap(MongoCollName.memebrPaperScore.getTableName(), bean);
    }

    /**
     * 做题记录更新Mongo
     * 
     * @param bean
     * @param paperScoreID
     */
    public void updatePaperScore(Map bean, Integer paperScoreID) {
        Map<Object, Object> conditons = new HashMap<Object, Object>();
        // Only paperScoreID is matched, and the fields of bean form the update content.
        conditons.put("paperScoreID", paperScoreID);
        this.updateByMap(MongoCollName.memebrPaperScore.getTableName(), conditons, bean);
    }

}
