/*
 * Exam-center paper builder that fills request parameters and then SQL IDs into the caller's
 * params map.
 */
package com.obdera.qz.examcenter.impl;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.createinterface.CreatePaper;
import com.obdera.qz.examcenter.AddBasicParam;
import com.obdera.qz.examcenter.AddSql;

import java.util.Map;

public class CreateCenterPaper extends CreatePaper {

	private RequestParamInterface adapter = null;

	@Override
	public void setAdapter(RequestParamInterface adapter) {
		this.adapter = adapter;
	}

	@Override
	public void createCommonInfo(Map<String, Object> params) {
		// setAdapter must be called first, since adapter starts null. AddSql.add must follow
		// AddBasicParam.add because it reads the openMethod that AddBasicParam.add stores.
		AddBasicParam.add(adapter,params);
		AddSql.add(params);
	}

}
