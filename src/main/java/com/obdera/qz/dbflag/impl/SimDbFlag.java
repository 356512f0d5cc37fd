/*
 * Simulation-test strategy that delegates to AddDbFlag4Sim, which looks up a time by simPaperID
 * and may set dbFlag on the caller's map.
 */
package com.obdera.qz.dbflag.impl;

import com.obdera.qz.dbflag.DbFlag;
import com.obdera.qz.dbflag.service.AddDbFlag4Sim;

import java.util.Map;

/**
 * 模考标识
 */
public class SimDbFlag implements DbFlag {
	
	/**
	 * 往Condition中添加dbFlag
	 */
	public void addDbFlag(Map<String, Object> condition) {
		// The helper's returned map is ignored, because the caller already sees the change in the
		// same map.
		new AddDbFlag4Sim(condition).addInfo4Cond();
	}

}
