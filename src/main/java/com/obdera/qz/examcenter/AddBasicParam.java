/*
 * Fills the caller's params map with exam-center request values read through the adapter,
 * substitutes defaults where a value is absent, and returns that same map. Existing entries for
 * paperScoreID, bizType and paperID are kept. Every other key it writes is overwritten with an
 * adapter value or a fixed one.
 */
package com.obdera.qz.examcenter;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

public class AddBasicParam {

	public static Map<String, Object> add(RequestParamInterface adapter,
			Map<String, Object> params) {
		
		
		/*************以下对各字段进行赋值************/
		//设置需要输出的数据结构类型
		Byte createType = adapter.getByte(MustConditionName.createType.getConditionName());
		if(null == createType){
			createType = 0;
		}
		params.put(MustConditionName.createType.getConditionName(), createType);
		
		//设置是否需要进行本地缓存
		Byte needCache = adapter.getByte(MustConditionName.needCache.getConditionName());
		if(null == needCache){
			needCache = 1;
		}
		params.put(MustConditionName.needCache.getConditionName(), needCache);
		
		//输出试卷的方式
		Byte openMethod = adapter.getByte(MustConditionName.openMethod.getConditionName());
		if(null == openMethod){
			openMethod = 1;
		}
		
		// openMethod is stored as a Byte. AddSql.add later casts this entry to Byte, so this
		// method must run before it.
		params.put(MustConditionName.openMethod.getConditionName(), openMethod);
		
		//openMethod为3时需要paperScoreID
		if(openMethod == 3 && params.get("paperScoreID") == null){
			params.put("paperScoreID",adapter.getInteger("paperScoreID"));
		}
		//未指定业务类型时默认为1
		if(null == params.get(MustConditionName.bizType.getConditionName())){
			// The cast stores the default as a Byte, like the other flag defaults above.
			params.put(MustConditionName.bizType.getConditionName(), (byte)1);
		}
		//参数，选择解析本类对应的exam时使用
		String centerExamFlag = adapter.getString(MustConditionName.centerExamFlag.getConditionName());
		params.put(MustConditionName.centerExamFlag.getConditionName(), centerExamFlag);
		//标明错误功能所用的bizType
		params.put(MustConditionName.errorBizType.getConditionName(), 4);
		//***********根据基本参数拼出sql所需要的数据**********/
		Integer paperViewID = adapter.getInteger("paperViewID");
		params.put("paperViewID", paperViewID);
		if(null == params.get("paperID")){
			params.put("paperID",adapter.getInteger("paperID"));
		}
		params.put("siteCourseID", adapter.getInteger("siteCourseID"));
		// bizID and paperViewID hold the same value, even when that value is null.
		params.put(MustConditionName.bizID.getConditionName(), paperViewID);
		params.put("centerID", adapter.getInteger("centerID"));
		// Records the call time in epoch milliseconds.
		params.put("examStartTime", System.currentTimeMillis());
		Integer needRaEncode = adapter.getInteger(MustConditionName.needRaEncode.getConditionName());
		if(null == needRaEncode){
			needRaEncode = 0;
		}
		params.put(MustConditionName.needRaEncode.getConditionName(), needRaEncode);
		return params;
	}

	
}
