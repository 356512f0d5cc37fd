/*
 * Stores and reads a user's timed, in-progress test paper by handing each call to a RecordOpt
 * whose concrete class is named in the impl.classname property read through LoadProp. Each method
 * that reaches storage builds a fresh instance by reflection, passes it the current supportMongo
 * value, and makes one call on it, so setSupportMongo affects only calls made after it. Failures
 * to load or create that class are printed and turned into 0, null or no action rather than
 * thrown.
 */
package com.obdera.qz.tmpservice.impl;

import com.obdera.qz.tmp.RecordOpt;
import com.obdera.qz.tmpservice.TmpService;
import com.obdera.qz.tmpservice.util.LoadProp;
import com.obdera.qz.tmpservice.util.PropName;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TmpServiceImpl implements TmpService {
	/**
	 * Null until setSupportMongo is called; besides being passed to every RecordOpt, it decides
	 * which delete variant delTmpRecord(Integer, Integer) uses.
	 */
	private String supportMongo = null;

	@Override
	public int checkTmpRecord(Integer bizID, Byte bizType, Integer userID) {
		// 0 means no record; it is also the result when the map lacks tmpPaperID or the
		// implementation class cannot be loaded.
		int tmpPaperID = 0;
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			Map tempPaperMap = opt.getTmpRecord(bizID, bizType, userID);
			// The null and size checks stop an absent tmpPaperID from being unboxed into the int,
			// which would throw NullPointerException.
			if (tempPaperMap != null && tempPaperMap.size() > 0 && tempPaperMap.get("tmpPaperID") != null) {
				tmpPaperID = (Integer) tempPaperMap.get("tmpPaperID");
			}
			return tmpPaperID;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Map getTmpRecord(Integer bizID, Byte bizType, Integer userID) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			return opt.getTmpRecord(bizID, bizType, userID);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public byte update(Integer tmpPaperID, Integer cacheKey, Integer elapsedTime, String tempAnswerStr,
			String oldTempAnswerStr) {
		// A missing paper id or elapsed time returns 0 without creating a RecordOpt.
		if (tmpPaperID == null)
			return 0;
		if (elapsedTime == null)
			return 0;
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			// Answers are passed only when non-blank and changed since the previous update,
			// otherwise null goes in their place; for example "A" after "A" passes null, while "B"
			// after "A" passes "B".
			if (StringUtils.isNotBlank(tempAnswerStr) && !tempAnswerStr.equals(oldTempAnswerStr)) {
				opt.update(tmpPaperID, cacheKey, elapsedTime, tempAnswerStr);
			} else {
				opt.update(tmpPaperID, cacheKey, elapsedTime, null);
			}
			// Unlike the other methods this catches every Exception, so a failure inside the
			// storage call also gives 0 instead of propagating.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public Integer saveTmpPaper(Map tempPaper) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			return opt.save(tempPaper);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached only after the implementation class could not be loaded or created.
		return null;
	}

	@Override
	public void delTmpRecord(Integer tmpPaperID) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			opt.delTmpRecord(tmpPaperID);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void delTmpRecord(Integer tmpPaperID, Integer flag) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			// With supportMongo unset the flag is forwarded; once any non-null value is set the
			// flag is dropped and the single-argument delete is used.
			if(supportMongo==null){
				opt.delTmpRecord(tmpPaperID, flag);
			}else{
				opt.delTmpRecord(tmpPaperID);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<Map<String, String>> getUserAnswer(Integer tmpPaperID) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			// The record is looked up by paper id alone, and the answer list is read from its
			// tmpUserInfo entry; the cast checks only that the value is a List, not its element
			// types.
			Map result = opt.getTmpRecord(tmpPaperID);
			if (result == null)
				return null;
			return (List<Map<String, String>>) result.get("tmpUserInfo");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Integer getCacheKey(Integer tmpPaperID) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			Map result = opt.getTmpRecord(tmpPaperID);
			if (result == null)
				return null;
			// Null both when no record exists and when the record has no cacheKey entry.
			return (Integer) result.get("cacheKey");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public Integer getCacheKey(Integer bizID, Byte bizType, Integer userID) {
		// Goes through getTmpRecord, so a class-loading failure there also yields null here.
		Map map=getTmpRecord(bizID,bizType, userID);
		if(map!=null){
			return (Integer) map.get("cacheKey");
		}else{
			return null;
		}
	}

	@Override
	public Map getTmpLastRecord(Byte bizType, Integer userID, Set<Integer> siteCourseIDSet) {
		try {
			Class<?> recordOptClass = Class.forName(LoadProp.getInstance().getString(PropName.classname.getName()));
			RecordOpt opt = (RecordOpt) recordOptClass.newInstance();
			opt.setSupportMongo(supportMongo);
			return opt.getTmpLastRecord(bizType, userID, siteCourseIDSet);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
 
	@Override
	public void setSupportMongo(String supportMongo) {
		this.supportMongo=supportMongo;
	}
}
