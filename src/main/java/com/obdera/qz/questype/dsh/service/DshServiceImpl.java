/*
 * Keeps the UUIDs for dsh questions. It makes one random UUID when a paper's answers include such
 * a question, and it reads, inserts and deletes UUID rows through named iBatis statements keyed by
 * recordID and recordType. It also forwards grading requests to a remote URL. Reads use the
 * questypeshowRead source and writes use questypeshowWrite.
 */
package com.obdera.qz.questype.dsh.service;

import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.FlashQuesType;
import com.obdera.utils.URLConnectionHelper;
import com.cdeledu.qz.util.ParameterUtil;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/** 
 * 电子黑板 服务类实现
 */
public class DshServiceImpl implements DshService {
    @Override
    public String getNewUUID(Map<Integer, QzUserAnswerInfo> userAnsMap) {
        if (userAnsMap == null) {
            return null;
        }
        Set<Map.Entry<Integer, QzUserAnswerInfo>> set = userAnsMap.entrySet();
        for (Iterator<Map.Entry<Integer, QzUserAnswerInfo>> it = set.iterator(); it.hasNext();) {
            Map.Entry<Integer, QzUserAnswerInfo> entry = it.next();
            QzUserAnswerInfo qz = entry.getValue();
            // 只有含电子黑板题时才生成UUID
            if(qz.getQuesType().intValue() != FlashQuesType.dsh.getQuesType().intValue()){
                continue;
            }
            // One UUID covers the whole paper, so the loop stops at the first matching answer; an
            // empty map, or one with no dsh answer, falls through to null.
            return UUID.randomUUID().toString();
        }
        return null;
    }

    @Override
    public String getUUID(Integer recordID, byte recordType) {
        if (recordID==null){
            return null;
        }
        Map param = new HashMap();
        param.put("recordID", recordID);
        param.put("recordType", recordType);
        try {
            return (String) SqlMapTemplate.selectObject("questypeshowRead", "qz.dsh.uuid.getUUID",param);
        } catch (SQLException e) {
            // SQL failures on read and insert are rethrown unchecked, while delUUID only prints
            // them, so callers of delUUID never see an exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveUUID(String uuid, Integer recordID, byte recordType) {
        // A blank uuid or a null recordID skips the insert without any error.
        if(StringUtils.isBlank(uuid) || recordID==null){
            return ;
        }
        Map param = new HashMap();
        param.put("uuid",uuid);
        param.put("recordID", recordID);
        param.put("recordType", recordType);
        try {
            SqlMapTemplate.insertObject("questypeshowWrite", "qz.dsh.uuid.insert",param);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        
    }

    @Override
    public String getAnswerResult(List<Integer> questionIDs,String uuid,String url) {
        if (StringUtils.isBlank(uuid) || StringUtils.isBlank(url)) {
            return null;
        }
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("uuid",uuid);
        map.put("questionIDs",questionIDs);
        // The body is one form field, params, holding the uuid and questionIDs map as converted by
        // object2JsonStr. questionIDs is not checked here, and whatever sendPost returns is handed
        // back unchanged.
        return URLConnectionHelper.sendPost(url, "params=" + ParameterUtil.object2JsonStr(map));
    }

    @Override
    public void delUUID(Integer recordID, byte recordType) {
        if (recordID == null) {
            return;
        }
        Map map = new HashMap();
        map.put("recordID", recordID);
        map.put("recordType", recordType);
        try {
            SqlMapTemplate.delete("questypeshowWrite","qz.dsh.uuid.delete",map);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
