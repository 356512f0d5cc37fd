/*
 * Picks the DbFlag strategy from the ptp byte, returning a new instance on each call.
 */
package com.obdera.qz.dbflag.factory;

import com.obdera.qz.dbflag.DbFlag;
import com.obdera.qz.dbflag.impl.MemDbFlag;
import com.obdera.qz.dbflag.impl.SimDbFlag;

/**
 * 获取 判断对应库标识的对象实例产生工厂
 */
public class DbFlagFactory {
	
	/**
	 * 选择进行库操作的种类：1：模考，其他：练习
	 */
	public static DbFlag chooseDb(byte ptp) {
		// Only 1 selects SimDbFlag; 0, 2 or any negative value falls through to MemDbFlag.
		if (ptp == 1) {
			return new SimDbFlag();
		} else{
			return new MemDbFlag();
		}
	}
}
