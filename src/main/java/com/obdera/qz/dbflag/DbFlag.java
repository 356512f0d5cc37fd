/*
 * Contract for strategies that may add a dbFlag entry to a caller's condition map.
 */
package com.obdera.qz.dbflag;

import java.util.Map;

public interface DbFlag {
	
	/**
	 * 根据判断库标识的条件不同，添加dbFlag
	 * 1>练习模块2>模拟测试
	 */
	void addDbFlag(Map<String,Object> condition );
	
}
