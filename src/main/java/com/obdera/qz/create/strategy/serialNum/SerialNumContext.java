/*
 * Holds the SerialNumStrategy given at construction and forwards getShowSerialNum to it unchanged.
 */
package com.obdera.qz.create.strategy.serialNum;

public class SerialNumContext {

	private SerialNumStrategy strategy;

	// 设置试题显示序号排序算法
	public SerialNumContext(SerialNumStrategy strategy) {
		this.strategy = strategy;
	}

	public void getShowSerialNum() throws Exception {
		// 交由具体的序号算法设置试题显示序号
		strategy.getShowSerialNum();

	}
}
