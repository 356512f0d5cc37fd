package com.obdera.qz.createinterface;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.create.domain.MustConditionName;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.factory.CreatePaperFactory;
import com.obdera.qz.create.service.Paper;

import java.util.Map;

/**
 * 
 * <创建组卷的具体实现类可以继承该类>
 */
public abstract class CreatePaper
{
	protected String supportMongo = null;
	/**
	 * 
	 * <设置公共参数适配器，<br>
	 * 该适配器在组卷过程中要一直使用>
	 * 
	 * @param adapter
	 *            公共参数适配器
	 */
	public abstract void setAdapter(RequestParamInterface adapter);

	/**
	 * 
	 * <非公有的部分参数不在此处发送，而是私有变量设置方式传入>
	 * 
	 * @param commonData
	 *            公共参数
	 */
	public abstract void createCommonInfo(Map<String, Object> commonData);

	/**
	 * 
	 * <检测需要添加的公共参数，如果不满足，不让生成试卷>
	 * 
	 * @param commonData
	 *            公共参数
	 * @return boolean 默认返回 true
	 */
	public boolean checkCommonInfo(Map<String, Object> commonData)
	{
		// Accepts any input; override to block paper creation.
		return true;
	}

	/**
	 * 
	 * <根据公共参数中的组卷类型，由工厂获取对应的组卷方式并生成试卷>
	 * 
	 * @param commonData
	 *            公共参数
	 * @return PaperShow 生成的试卷
	 */
	public PaperShow create(Map<String, Object> commonData)
	{
		// 根据组卷类型判断、工厂返回相对应的组卷方式
		byte createType = (Byte) commonData
				.get(MustConditionName.createType.getConditionName());
		// The createType value must be a Byte: a missing key fails unboxing with a
		// NullPointerException, and any other type throws a ClassCastException.
		Paper createPaper = CreatePaperFactory
				.createExam(createType);
		// checkCommonInfo is not called here, so its check applies only where the caller runs it.
		return createPaper.createPaper(commonData);
	}

	/**
	 * @param supportMongo
	 *            the supportMongo to set
	 */
	public void setSupportMongo(String supportMongo)
	{
		this.supportMongo = supportMongo;
	}
}
