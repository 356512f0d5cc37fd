/*
 * Builds the common conditions for a simulated exam paper using the AddSql statement IDs.
 * setAdapter must be called before createCommonInfo.
 */
package com.obdera.qz.sim.impl;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.createinterface.CreatePaper;
import com.obdera.qz.sim.AddBasicParam;
import com.obdera.qz.sim.AddCacheKey;
import com.obdera.qz.sim.AddSql;

import java.util.Map;

public class CreateSimPaper extends CreatePaper{
	private	RequestParamInterface adapter;
	
    public void setAdapter(RequestParamInterface adapter){
		this.adapter=adapter;
	}

	@Override
	public void createCommonInfo(Map<String, Object> conditionMap) {
		
		// Basic parameters go first because AddSql and AddCacheKey read the openMethod stored
		// here.
		AddBasicParam.add(adapter,conditionMap);
		AddSql.add(conditionMap);
		// A cacheKey already in the map skips key generation.
		if(conditionMap.get("cacheKey")==null){
			AddCacheKey.add(conditionMap,supportMongo);
		}
	}
}
