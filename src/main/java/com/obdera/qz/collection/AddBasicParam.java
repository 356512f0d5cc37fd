/*
 * Copies the request values shared by every paper type into the condition map, fills in defaults,
 * and returns the same map it was given.
 */
package com.obdera.qz.collection;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.create.domain.MustConditionName;

import java.sql.SQLException;
import java.util.Map;

//填充新建试卷需要的基本参数，这些参数在新建不同类型的卷子时是公用的
public class AddBasicParam {
	public static Map<String, Object> add(RequestParamInterface adapter,
			Map<String, Object> condition) throws NumberFormatException,
			SQLException {
		
		Byte createType = adapter.getByte(MustConditionName.createType.getConditionName());
		// A missing createType becomes 0.
		if(createType==null) {
			createType=0;
		}
		condition.put(MustConditionName.createType.getConditionName(), createType);
		// needCache is always set to 1, whatever the request holds.
		condition.put(MustConditionName.needCache.getConditionName(), (byte) 1);
		// siteCourseID and chapterID may be stored as null; checkCommonInfo later rejects that for
		// the favorite-question queries.
		condition.put("siteCourseID", adapter.getInteger("siteCourseID"));
		
		condition.put("chapterID", adapter.getInteger("chapterID"));
		Byte method= adapter.getByte(MustConditionName.openMethod.getConditionName());
		// A missing openMethod becomes 1, which AddSql maps to the redo query.
		if(method==null) {
			method=1;
		}
		condition.put(MustConditionName.openMethod.getConditionName(),
				method);
		String centerExamFlag = adapter.getString(MustConditionName.centerExamFlag
				.getConditionName());
		condition.put(MustConditionName.centerExamFlag.getConditionName(),
				centerExamFlag);
		return condition;
	}
}
