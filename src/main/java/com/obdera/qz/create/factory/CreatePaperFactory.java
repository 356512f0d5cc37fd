/*
 * Picks the Paper implementation for a create type. The value 0 gives CommonPaper; every other
 * byte value, negative ones included, gives ConditionPaper.
 */
package com.obdera.qz.create.factory;

import com.obdera.qz.create.service.Paper;
import com.obdera.qz.create.serviceImpl.CommonPaper;
import com.obdera.qz.create.serviceImpl.ConditionPaper;

/**
 * 试卷生产工厂
 * 
 */
public class CreatePaperFactory {

	/**
	 * 根据创建试卷类型生产试卷实例
	 * 
	 * @param createType
	 *            创建试卷类型
	 * @return 试题实例
	 */
	public static Paper createExam(byte createType) {

		if (createType == 0) {
			// 普通试卷类型
			return new CommonPaper();
		}else{
			return new ConditionPaper();
		}
	}
	
}
