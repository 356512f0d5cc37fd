package com.obdera.qz.compaper.service;

import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.domain.SortOpt;
import com.obdera.qz.domain.examcenter.QzExamScore;
import com.obdera.qz.service.MongoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton. UserRecord creates the SQL implementations anew on each call instead.
 */
@SuppressWarnings({"rawtypes"})
public class UserRecord4Mongo extends MongoService implements IUserRecord{
	
	private static UserRecord4Mongo uniqueInstance;
	
	private UserRecord4Mongo(){
		
	}
	
	public static synchronized UserRecord4Mongo getInstance(){
		if(uniqueInstance == null){
			uniqueInstance = new UserRecord4Mongo();
		}
		return uniqueInstance;
	}

	// Only userID, paperViewID, centerID and siteCourseID are copied, and null or empty values are
	// skipped. Values go through toString, so 12 and "12" both match, and non-numeric text throws.
	public int getMemberPaperScoreCount(Map conditions) throws Exception {
		Map queryMap = new HashMap();
		
		if(conditions.get("userID") != null && !(conditions.get("userID").equals(""))){
			int userID = Integer.parseInt(conditions.get("userID").toString());
			queryMap.put("userID", userID);
		}
		
		if(conditions.get("paperViewID") != null && !(conditions.get("paperViewID").equals(""))){
			int paperViewID = Integer.parseInt(conditions.get("paperViewID").toString());
			queryMap.put("paperViewID", paperViewID);
		}
		
		if(conditions.get("centerID") != null && !(conditions.get("centerID").equals(""))){
			int centerID = Integer.parseInt(conditions.get("centerID").toString());
			queryMap.put("centerID", centerID);
		}
		
		if(conditions.get("siteCourseID") != null && !(conditions.get("siteCourseID").equals(""))){
			int siteCourseID = Integer.parseInt(conditions.get("siteCourseID").toString());
			queryMap.put("siteCourseID", siteCourseID);
		}
		
		return getCount(MongoCollName.memebrPaperScore.getTableName(),queryMap);
	}

	public List<QzExamScore> getQzMemberPaperScoreList(Map queryMap, Map fields, Map orderBy) throws Exception {
		// An empty query returns null instead of reading the whole collection.
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		return findList(MongoCollName.memebrPaperScore.getTableName(),queryMap,fields,orderBy,QzExamScore.class);
	}

	public QzExamScore getLatestPaperScore(Map queryMap, Map fields, Map orderBy, int limit) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		// userID is required. With the limit of 1 from UserRecord, orderBy decides which record is
		// returned.
		if(queryMap.get("userID")== null){
			return null;
		}
		
		List<QzExamScore> l = findList(MongoCollName.memebrPaperScore.getTableName(),queryMap,fields,orderBy,limit,QzExamScore.class);
		if(l != null && l.size() > 0){
			return l.get(0);
		}else{
			return null;
		}
	}

	public List<QzExamScore> getPaperScoreList(Map queryMap, Map fields, Map orderBy, int limit) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		// paperViewID is required.
		if(queryMap.get("paperViewID")== null){
			return null;
		}
		return findList(MongoCollName.memebrPaperScore.getTableName(),queryMap,fields,orderBy,limit,QzExamScore.class);
	}

	public List<Map> getScoreCountByCenter(Map queryMap, List<GroupOpt> optFields, List<String> groupFields) throws Exception {
		if(queryMap == null || queryMap.size() == 0){
			return null;
		}
		
		if(queryMap.get("userID")== null){
			return null;
		}
		// Groups are sorted by _id ascending.
		List<SortOpt> sortList = new ArrayList<SortOpt>();
		sortList.add(new SortOpt("_id",(byte)1));
		return groupFindList(MongoCollName.memebrPaperScore.getTableName(),queryMap,groupFields,null,optFields,sortList,Map.class);
	}

	public int getMemberScoreCount(Map condition) {
		return getCount(MongoCollName.memebrPaperScore.getTableName(),condition);
	}

	public <T> List<T> getMemberScorePage(Map condition, Map fields,
			int pageNumStart, int limit, Map orderBy, Class<T> classOfT) {
		// Converts the 1-based start to 0-based: 1 becomes 0, 21 becomes 20.
		return findList(MongoCollName.memebrPaperScore.getTableName(),condition,fields,orderBy,pageNumStart-1,limit,classOfT);
	}
}
