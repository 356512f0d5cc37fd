/*
 * Builds chapter exam conditions. createCommonInfo adds the basic parameters, the statement IDs
 * and, if absent, a cache key. checkCommonInfo then rejects analysis-mode conditions that lack
 * simPaperID or cacheKey. setAdapter must be called before createCommonInfo.
 */
package com.obdera.qz.chapterexam.impl;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.chapterexam.AddBasicParam;
import com.obdera.qz.chapterexam.AddCacheKey;
import com.obdera.qz.chapterexam.AddSql;
import com.obdera.qz.create.domain.MustConditionName;
import com.obdera.qz.createinterface.CreatePaper;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CreateChapterPaper extends CreatePaper {

	
	private RequestParamInterface adapter;

	public void setAdapter(RequestParamInterface adapter) {
		this.adapter = adapter;
	}

	@Override
	public void createCommonInfo(Map<String, Object> condition) { 
		AddBasicParam.add(adapter, condition);
		// sqlid
		AddSql.add(condition);
		// cache
		if(condition.get("cacheKey") == null){
			AddCacheKey.add(condition,supportMongo);
		}
	}

	@Override
	public boolean checkCommonInfo(Map<String, Object> condition) {
		String sql = (String) condition.get(MustConditionName.sqlID.getConditionName());
		// Only the analysis statement, which AddSql sets for openMethod 3, needs both values;
		// cacheKey must be an Integer or the cast throws.
		if(StringUtils.isNotBlank(sql) && sql.equals("ns.qz.chapter.exam.papershow.showMoniChapterQuestion4Analy")){
			Integer simPaperID = (Integer) condition.get("simPaperID");
			if(simPaperID == null){
				return false;
			}
//			当缓存key为空，直接返回
			Integer ckey = (Integer) condition.get("cacheKey");
			if(ckey ==  null){
				return false;
			}
		}
		return true;
	}

}
