/*
 * Practice strategy that delegates to AddDbFlag, which looks up a time by paperScoreID and may set
 * dbFlag on the caller's map.
 */
package com.obdera.qz.dbflag.impl;

import com.obdera.qz.dbflag.DbFlag;
import com.obdera.qz.dbflag.service.AddDbFlag;

import java.util.Map;

/**
 *  练习标识
 */
public class MemDbFlag implements DbFlag {
	
	/**
	 *  添加dbflag 4 exam
	 */
	public void addDbFlag(Map<String, Object> condition) {
		new AddDbFlag(condition).addInfo4Cond();
	}

}
