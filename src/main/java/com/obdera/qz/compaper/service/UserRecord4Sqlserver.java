package com.obdera.qz.compaper.service;

import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.examcenter.QzExamScore;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.util.List;
import java.util.Map;

/**
 * Same as the SQLite version but with the paper.user.record statements; fields, orderBy and limit
 * are ignored.
 */
@SuppressWarnings({"rawtypes"})
public class UserRecord4Sqlserver implements IUserRecord{

	public int getMemberPaperScoreCount(Map conditions) throws Exception {
		return 0;
	}

	public List<QzExamScore> getQzMemberPaperScoreList(Map queryMap, Map fields, Map orderBy) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		// A remark key switches to selectExamCenterResult2.
		if(queryMap.get("remark")== null){
			return SqlMapTemplate.selectList("compaperutilRead", "paper.user.record.selectExamCenterResult", queryMap);
		}else{
			return SqlMapTemplate.selectList("compaperutilRead", "paper.user.record.selectExamCenterResult2", queryMap);
		}
	}

	public QzExamScore getLatestPaperScore(Map queryMap, Map fields, Map orderBy, int limit) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		if(queryMap.get("userID")== null){
			return null;
		}
		// Only userID is passed to the statement.
		return (QzExamScore) SqlMapTemplate.selectObject("compaperutilRead", "paper.user.record.selectLastExamCenterResult", queryMap.get("userID"));
	}

	public List<QzExamScore> getPaperScoreList(Map queryMap, Map fields, Map orderBy, int limit) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		// paperViewID is required.
		if(queryMap.get("paperViewID")== null){
			return null;
		}
		return SqlMapTemplate.selectList("compaperutilRead", "paper.user.record.selectPaperScoreList", queryMap);
	}

	public List<Map> getScoreCountByCenter(Map queryMap, List<GroupOpt> optFields, List<String> groupFields) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		if(queryMap.get("userID")== null){
			return null;
		}
		
		return SqlMapTemplate.selectList("compaperutilRead", "paper.user.record.getScoreCountByCenter", queryMap);
	}

	@Override
	public int getMemberScoreCount(Map condition) {
		return 0;
	}

	@Override
	public <T> List<T> getMemberScorePage(Map condition, Map fields,
			int pageNumStart, int limit, Map orderBy, Class<T> classOfT) {
		return null;
	}
	
	
}
