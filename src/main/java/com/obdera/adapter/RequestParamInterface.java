package com.obdera.adapter;

/**
 * 
 * <组卷参数适配器，由组卷的调用方按请求实现；取不到的参数返回null>
 */
public interface RequestParamInterface {

	/**
	 * Callers here read null as "use the default"; for example, openMethod becomes 1.
	 */
	Byte getByte(String name);

	Integer getInteger(String name);

	String getString(String name);
}
