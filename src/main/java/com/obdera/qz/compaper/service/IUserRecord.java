package com.obdera.qz.compaper.service;

import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.examcenter.QzExamScore;

import java.util.List;
import java.util.Map;

/**
 * Score record access for one store. UserRecord picks Mongo, SQL Server or SQLite from
 * supportMongo.
 */
public interface IUserRecord {
	
	public int getMemberPaperScoreCount(Map conditions) throws Exception;
	
	public List<QzExamScore> getQzMemberPaperScoreList(Map queryMap, Map fields, Map orderBy) throws Exception;
	
	public QzExamScore getLatestPaperScore(Map queryMap, Map fields, Map orderBy, int limit) throws Exception;
	
	public List<QzExamScore> getPaperScoreList(Map queryMap, Map fields, Map orderBy, int limit) throws Exception;
	
	public List<Map> getScoreCountByCenter(Map queryMap, List<GroupOpt> optFields, List<String> groupFields) throws Exception;
	
	public int getMemberScoreCount(Map condition); 
	
	/**
	 * pageNumStart is 1-based.
	 */
	public<T> List<T> getMemberScorePage(Map condition, Map fields,
			int pageNumStart, int limit, Map orderBy, Class<T> classOfT);
}
