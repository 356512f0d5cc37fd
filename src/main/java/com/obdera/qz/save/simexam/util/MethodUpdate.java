/*
 * Singleton that edits one simulated-paper document in Mongo, found by simPaperID. The two array
 * updates read the whole array, change the matching entries in memory and then write the array
 * back.
 */
package com.obdera.qz.save.simexam.util;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 更新mongo数据库对象方式集
 */
public class MethodUpdate extends MongoService {
	private static MethodUpdate uniqueInstance = null;
	
	private MethodUpdate(){}
	
	public static synchronized MethodUpdate getInstance(){
		if (uniqueInstance == null){
			uniqueInstance = new MethodUpdate();
		}
		return uniqueInstance;
	}
	
	/**
	 * Sets the userScore of each answer whose questionID equals the given one. The projection
	 * fetches only the answers field, and any failure is wrapped in RuntimeException.
	 */
	@SuppressWarnings({"rawtypes", "boxing", "unchecked"})
	public void updateQuesUserScore(Integer simPaperID, Integer questionID, Float userScore){
		try{
			Map query = new HashMap<Object, Object>();
			
			query.put("simPaperID", simPaperID);
			
			Map fields = new HashMap<Object, Object>();
			fields.put("answers", 1);
			Map result = this.findOneReMap(MongoCollName.simPaperName.getTableName(), query, fields);
			List<Map> answers = new ArrayList<Map>();
			// When no document matches, the loop is skipped and the update is still issued with an
			// empty list.
			if (result!=null){
				answers = (List) result.get("answers");
			}
			
			for (Map map : answers) {
				Integer questionIDInner = (Integer) map.get("questionID");
				if (questionIDInner.intValue()==questionID.intValue()){
					map.put("userScore", userScore);
				}
			}
			
			// The map that served as the projection now carries the rewritten array for the
			// update.
			fields.put("answers", answers);
			this.updateByDBObject(MongoCollName.simPaperName.getTableName(), query, fields);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Passes lastScore as the value for the field lastScore to addValueForField, on the document
	 * with this simPaperID.
	 */
	@SuppressWarnings({"rawtypes", "boxing"})
	public void updateLastUserScore(Integer simPaperID, Float lastScore){
		Map query = new HashMap();
		query.put("simPaperID", simPaperID);
		this.addValueForField(MongoCollName.simPaperName.getTableName(), query, "lastScore", lastScore);
	}
	
	/**
	 * Adds userScore to the matching section's userScore and subtracts it from subScore, treating
	 * missing values as 0. Example: stored values 4.0 and 6.0 with a userScore of 2 become 6 and
	 * 4.
	 */
	@SuppressWarnings({"rawtypes", "boxing", "unchecked" })
	public void updateAnaScore(Integer simPaperID, Integer relOrder, Float userScore){
		try{
			Map query = new HashMap<Object, Object>();
			
			query.put("simPaperID", simPaperID);
			
			Map fields = new HashMap<Object, Object>();
			fields.put("analy", 1);
			Map result = this.findOneReMap(MongoCollName.simPaperName.getTableName(), query, fields);
			List<Map> analys = new ArrayList<Map>();
			if (result!=null){
				analys = (List) result.get("analy");
			}
			
			for (Map map : analys) {
				Integer relOrderInner = (Integer) map.get("relOrder");
				if (relOrderInner==relOrder.intValue()){
					// Stored scores are read as Double and written back as float sums.
					Double oldScore = (Double) map.get("userScore");
					if (oldScore==null){
						oldScore = 0D;
					}
					map.put("userScore", oldScore.floatValue()+userScore);

					Double oldSubScore = (Double) map.get("subScore");
					if (oldSubScore==null){
						oldSubScore = 0D;
					}
					map.put("subScore", oldSubScore.floatValue()-userScore);
				}
			}
			
			fields.put("analy", analys);
			this.updateByDBObject(MongoCollName.simPaperName.getTableName(), query, fields);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
}
