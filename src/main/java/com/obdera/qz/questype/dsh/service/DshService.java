package com.obdera.qz.questype.dsh.service;

import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.util.List;
import java.util.Map;

/** 
 * 电子黑板 服务类接口定义
 */
public interface DshService {
    /**
     * 获取一个新的 UUID 
     * @param userAnsMap 学生答案map
     * @return 新的UUID，无电子黑板题时为null
     */
    public String getNewUUID(Map<Integer, QzUserAnswerInfo> userAnsMap);

    /**
     * 获取recordID对应的UUID      
     * @param recordID
     * @param recordType
     * @return UUID
     */
    public String getUUID(Integer recordID, byte recordType);

    /**
     * 保存UUID  
     * @param uuid       
     * @param recordID   
     * @param recordType 
     */
    public void saveUUID(String uuid, Integer recordID, byte recordType);

    /**
     * 删除UUID  
     * @param recordID     
     * @param recordType 
     */
    public void delUUID(Integer recordID, byte recordType);

    /**
     * 获取阅卷结果
     * @param questionIDs 题目id列表 
     * @param uuid 
     * @param url 阅卷地址
     * @return 阅卷结果
     */
    public String getAnswerResult(List<Integer> questionIDs, String uuid,
            String url);
}
