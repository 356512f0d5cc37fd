/*
 * Copies request values from the adapter into the condition map and returns the same map after
 * changing it. Missing flags get defaults: createType 0, needCache 1, openMethod 1 and
 * needRaEncode 0. The random-paper branch reads centerRandomPaper from the map, not from the
 * adapter, so the caller must put it there first, as a Short. AddSql and AddCacheKey later read
 * openMethod as a Byte, so this must run before them.
 */
package com.obdera.qz.sim;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.create.domain.MustConditionName;

import java.util.Map;

public class AddBasicParam {
	
	public static  Map<String, Object> add(RequestParamInterface adapter,Map<String, Object> condition){
	
		// 组卷方式，默认0
		Byte createType =adapter.getByte(MustConditionName.createType
				.getConditionName());
		if(createType == null){
			createType = 0;
		}
		condition.put(MustConditionName.createType.getConditionName(),
				createType);

		// 是否缓存1-缓存,0-不缓存
		Byte needCache = adapter.getByte(MustConditionName.needCache.getConditionName());
		if(needCache == null){
			needCache = Byte.valueOf((byte)1);
		}
		condition.put(MustConditionName.needCache.getConditionName(), needCache);

		// 打开方式，默认1
		Byte openMethod = adapter.getByte(MustConditionName.openMethod
				.getConditionName());
		if(openMethod == null){
			openMethod = Byte.valueOf((byte)1);
		}
		condition.put(MustConditionName.openMethod.getConditionName(),
				openMethod);
		
		// 是否是随机卷
	
		if (condition.get(MustConditionName.centerRandomPaper
				.getConditionName()) != null
				&& ((Short)condition
						.get(MustConditionName.centerRandomPaper.getConditionName()) )== 1) {
			// Random paper gets bizType 1 and errorBizType 4. For open methods 2 and 3,
			// paperScoreID comes from the request and simPaperID is set to 0.
			condition.put(MustConditionName.bizType.getConditionName(),
					(byte) 1);
			condition.put("centerID", adapter.getInteger("centerID"));
			condition.put(MustConditionName.errorBizType.getConditionName(), 4);
			if (openMethod == 2 || openMethod == 3) {
				condition.put("paperScoreID",
						adapter.getInteger("paperScoreID"));
				condition.put("simPaperID", 0);
			}
		} else {
			// Any other centerRandomPaper value, including null or 0, gets bizType 2. simPaperID
			// is copied only for open methods 2 and 3, so with the default openMethod 1 it is
			// never set.
			condition.put(MustConditionName.bizType.getConditionName(),
					(byte) 2);
			if (openMethod == 2 || openMethod == 3) {
				condition.put("simPaperID",
						adapter.getInteger("simPaperID"));

			}
		}
		// 考点类型
		String centerExamFlag = adapter
				.getString(MustConditionName.centerExamFlag
						.getConditionName());
		condition.put(MustConditionName.centerExamFlag.getConditionName(),
				centerExamFlag);

		// 试卷ID
		Integer paperViewID = adapter
				.getInteger("paperViewID");
		condition.put("paperViewID", paperViewID);
		// 测试卷ID
		if (condition.get("paperID") == null)
			condition.put("paperID",
					adapter.getInteger("paperID"));

		// 网站课程ID
		condition.put("siteCourseID",
				adapter.getInteger("siteCourseID"));
		// bizID repeats paperViewID, so both are null when the request lacks it.
		condition.put(MustConditionName.bizID.getConditionName(), paperViewID);
		condition.put("courseID",
				adapter.getInteger("courseID"));
		condition.put("majorID",
				adapter.getInteger("majorID"));
		// The start time is the clock time in milliseconds when this runs, not a request value.
		condition.put("examStartTime", System.currentTimeMillis());
		
		Integer needRaEncode = adapter.getInteger(MustConditionName.needRaEncode.getConditionName());
		if(needRaEncode ==null){
			needRaEncode  = 0;
		}
		condition.put(MustConditionName.needRaEncode.getConditionName(),needRaEncode);
		return condition;
	}
}
