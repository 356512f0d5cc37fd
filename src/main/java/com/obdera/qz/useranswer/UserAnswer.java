package com.obdera.qz.useranswer;

import com.obdera.qz.create.domain.PaperShow;

/**
 * <p>
 * Description:用户答案接口
 * 
 */
public interface UserAnswer {
	
	/**
	 * 获取用户答案
	 * @param paperShow
	 */
	public void addUserAnswer(PaperShow paperShow);
	
	/**
	 * 获取用户答案
	 * @param paperShow paperShow 试卷信息
	 * @param supportMongo 是否支持Mongo读取
	 */
	public void addUserAnswer(PaperShow paperShow,String supportMongo);

}
