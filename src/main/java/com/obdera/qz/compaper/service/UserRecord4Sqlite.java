package com.obdera.qz.compaper.service;

import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.examcenter.QzExamScore;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.util.List;
import java.util.Map;

/**
 * fields, orderBy and limit are ignored; ordering comes from the SQL statements.
 */
@SuppressWarnings({"rawtypes"})
public class UserRecord4Sqlite implements IUserRecord{
	
	public int getMemberPaperScoreCount(Map conditions) throws Exception {
		// An empty map returns 0 without a query.
		if(conditions == null || conditions.size() ==0){
			return 0;
		}
		return (Integer) SqlMapTemplate.selectObject("compaperutilRead", "paper.user.recordSqlite.selectMemberPaperScoreCount", conditions);
	}

	public List<QzExamScore> getQzMemberPaperScoreList(Map queryMap, Map fields, Map orderBy) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		// A remark key switches to the selectExamCenterResult2 statement.
		if(queryMap.get("remark")== null){
			return SqlMapTemplate.selectList("compaperutilRead", "paper.user.recordSqlite.selectExamCenterResult", queryMap);
		}else{
			return SqlMapTemplate.selectList("compaperutilRead", "paper.user.recordSqlite.selectExamCenterResult2", queryMap);
		}
	}

	public QzExamScore getLatestPaperScore(Map queryMap, Map fields, Map orderBy, int limit) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		if(queryMap.get("userID")== null){
			return null;
		}
		
		// Only userID is passed; the other conditions are not used.
		return (QzExamScore) SqlMapTemplate.selectObject("compaperutilRead", "paper.user.recordSqlite.selectLastExamCenterResult", queryMap.get("userID"));
	}

	public List<QzExamScore> getPaperScoreList(Map queryMap, Map fields, Map orderBy, int limit) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		// paperViewID is required.
		if(queryMap.get("paperViewID")== null){
			return null;
		}
		return SqlMapTemplate.selectList("compaperutilRead", "paper.user.recordSqlite.selectPaperScoreList", queryMap);
	}

	public List<Map> getScoreCountByCenter(Map queryMap, List<GroupOpt> optFields, List<String> groupFields) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		if(queryMap.get("userID")== null){
			return null;
		}
		
		// The grouping options are ignored; the statement defines the grouping.
		return SqlMapTemplate.selectList("compaperutilRead", "paper.user.recordSqlite.getScoreCountByCenter", queryMap);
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
