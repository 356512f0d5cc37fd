/*
 * A lazily created singleton that inserts a paper-score map as a document into the simPaper
 * collection.
 */
package com.obdera.qz.save.simexam.util;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;

import java.util.Map;

public class MethodSave extends MongoService {
	private static MethodSave uniqueInstance = null;
	
	private MethodSave(){}
	
	/**
	 * This method is synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized MethodSave getInstance(){
		if (uniqueInstance == null){
			uniqueInstance = new MethodSave();
		}
		return uniqueInstance;
	}
	
	@SuppressWarnings("rawtypes")
	public void savePaperScore(Map bean){
		insertDocByMap(MongoCollName.simPaperName.getTableName(), bean);
	}
}
