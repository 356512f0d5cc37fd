/*
 * Fills the condition map in place from request parameters read through the adapter, applies
 * defaults, and returns the same map. openMethod is stored first and decides both createType and
 * whether simPaperID is copied. Later steps in the chapter-exam flow read openMethod back from the
 * map and cast it to Byte, so it is stored as a Byte here.
 */
package com.obdera.qz.chapterexam;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

/**
 * 向条件中加入组卷所需的基本请求参数
 * */
public class AddBasicParam {

	public static Map<String,Object> add(RequestParamInterface adapter, Map<String,Object> condition){
		Byte createType = adapter.getByte(MustConditionName.createType.getConditionName());
		if(createType == null){
			createType = 1;
		}
		// 生成试卷方式
		Byte openMethod = adapter.getByte(MustConditionName.openMethod.getConditionName());
		if(openMethod == null){
			openMethod = 1;
		}
		condition.put(MustConditionName.openMethod.getConditionName(), openMethod);
		// 方式2、3、4时createType置0
		if(openMethod == 2 || openMethod == 3 || openMethod == 4){
			createType = 0 ;
		}
		condition.put(MustConditionName.createType.getConditionName(), createType);
		// 是否需要缓存，默认1
		Byte needCache = adapter.getByte(MustConditionName.needCache.getConditionName());
		if(needCache == null){
			needCache = 1;
		}
		condition.put(MustConditionName.needCache.getConditionName(), needCache);
		// 模拟试卷ID
		if(openMethod == 2 || openMethod == 3){
			condition.put("simPaperID", adapter.getInteger("simPaperID"));
		}
		// 业务类型，默认3
		if(condition.get(MustConditionName.bizType.getConditionName()) == null){
			condition.put(MustConditionName.bizType.getConditionName(), (byte)3);
		}
		// The flag is put even when the request has no value for it.
		String centerExamFlag = adapter.getString(MustConditionName.centerExamFlag.getConditionName());
		condition.put(MustConditionName.centerExamFlag.getConditionName(), centerExamFlag);
		// 站点课程id
		condition.put("siteCourseID", adapter.getInteger("siteCourseID"));
		Integer chapterID = adapter.getInteger("chapterID");
		condition.put("chapterID", chapterID);// 章节ID
		// bizID mirrors the chapter ID.
		condition.put(MustConditionName.bizID.getConditionName(), chapterID);
		condition.put("courseID", adapter.getInteger("courseID"));
		condition.put("majorID", adapter.getInteger("majorID"));
		// Start time is the current epoch milliseconds at the moment the map is built.
		condition.put("examStartTime", System.currentTimeMillis());
		condition.put("contestTimeLimit", adapter.getInteger("contestTimeLimit"));
		condition.put("chapterExamName", adapter.getString("chapterExamName"));
		Integer viewType = adapter.getInteger("viewType");
		// Only a present viewType is written, so a value already in the map is not replaced by
		// null.
		if (viewType != null) {
			condition.put("viewType", viewType);
		}
		// Unlike the Byte flags above, this one is read and stored as an Integer, defaulting to 0.
		Integer needRaEncode = adapter.getInteger(MustConditionName.needRaEncode.getConditionName());
		if(needRaEncode == null){
			needRaEncode = 0;
		}
		condition.put(MustConditionName.needRaEncode.getConditionName(), needRaEncode);
		return condition;
	}
}
