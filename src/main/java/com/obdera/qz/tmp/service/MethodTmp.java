/*
 * Keeps temporary answer records in the mongo collection named by MongoCollName.tmpPaperUserInfo,
 * using the query, insert, update and sequence helpers inherited from MongoService. Callers share
 * one instance obtained from getInstance. Every record is keyed by tmpPaperID: saveTmp draws a new
 * ID from the collection's sequence, and reads, updates and deletes then match on it. Reads return
 * only tmpPaperID, cacheKey, elapsedTime and tmpUserInfo, while getTempLastAnswerInfo builds its
 * own two-key map.
 */
package com.obdera.qz.tmp.service;

import com.obdera.qz.domain.ConditionEnum;
import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;
import com.obdera.qz.tmp.domain.TmpSaveInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 临时表 mongo 的操作类
 */
public class MethodTmp extends MongoService implements IMethodTmp {

	private static Log log = LogFactory.getLog(MethodTmp.class);
	/**
	 * Created lazily on the first getInstance call; the synchronized getter keeps two concurrent
	 * first calls from creating two instances.
	 */
	private static MethodTmp uniqueInstance;

	private MethodTmp() {
	}

	public static synchronized MethodTmp getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new MethodTmp();
		}
		return uniqueInstance;
	}

	// 根据业务ID、类型、用户ID获取临时试卷记录
	public Map getTempAnswerInfo(Integer bizID, Byte bizType, Integer userID) throws SQLException {
		// All three keys must match together; the fields map marks each field to return with 1, as
		// in a mongo projection.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bizID", bizID);
		params.put("bizType", bizType);
		params.put("userID", userID);

		Map<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("tmpPaperID", 1);
		fields.put("cacheKey", 1);
		fields.put("elapsedTime", 1);
		fields.put("tmpUserInfo", 1);
		return this.findOneReMap(MongoCollName.tmpPaperUserInfo.getTableName(), params, fields);
	}

	// 根据临时试卷id获取临时试卷记录
	public Map getTempAnswerInfo(Integer tmpPaperID) throws SQLException {
		// Same projection as the three-key lookup, so both overloads return maps of the same
		// shape.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tmpPaperID", tmpPaperID);

		Map<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("tmpPaperID", 1);
		fields.put("cacheKey", 1);
		fields.put("elapsedTime", 1);
		fields.put("tmpUserInfo", 1);
		return this.findOneReMap(MongoCollName.tmpPaperUserInfo.getTableName(), params, fields);
	}

	// 根据临时试卷id删除data里的试卷信息
	public void delTmpPaperByID(Integer tmpPaperID) throws SQLException {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("tmpPaperID", tmpPaperID);
		// Removes whatever documents in the collection have this tmpPaperID.
		this.remove(MongoCollName.tmpPaperUserInfo.getTableName(), params);
	}
	
	/**
     * 获取上次做的章节第分区套卷ID
     * @param bizType 业务类型i 
     * @param userID 用户ID
     * @param siteCourseIDSet courseset 课程ID
     * @return
     * @throws SQLException
     */
	public Map getTempLastAnswerInfo(Byte bizType, Integer userID,
			Set<Integer> siteCourseIDSet) throws SQLException {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("bizType", bizType);
		params.put("userID", userID);
		// The course set is nested under ConditionEnum.in's condition key, so a record matches
		// when its siteCourseID is one of the set's members, for example course 2 for the set {1,
		// 2}.
		Map con2 = new HashMap<Object, Object>();
		con2.put(ConditionEnum.in.getCondition(), siteCourseIDSet);
		params.put("siteCourseID", con2);
		Map<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("siteCourseID", 1);
		fields.put("bizID", 1);
		Map<Object, Object> orderBy = new HashMap<Object, Object>();
		// The -1 sorts by tmpPaperID descending, so the highest ID comes first, and only
		// list.get(0) is read below.
		orderBy.put("tmpPaperID", -1);
		Map<String, Integer> resultMap = null;
		List<TmpSaveInfo> list = this.findList(
				MongoCollName.tmpPaperUserInfo.getTableName(), params, fields,
				orderBy, 1, TmpSaveInfo.class);
		if (list != null && list.size() > 0)// 取最近一次做的分区
		{
			// resultMap stays null when nothing matches; otherwise it holds siteCourseID, plus
			// bizID under the key paperViewID.
			resultMap = new HashMap<String, Integer>();
			TmpSaveInfo tmpSaveInfo = list.get(0);
			resultMap.put("siteCourseID", tmpSaveInfo.getSiteCourseID());
			resultMap.put("paperViewID", tmpSaveInfo.getBizID());
		}

		return resultMap;
	}


	// 更新临时试卷
	public void updateTmp(Integer id, Map<Object, Object> value) {
		// value holds only the fields to change; RecordOptImpl.update fills it with elapsedTime
		// and, when given, tmpUserInfo and cacheKey.
		Map<Object, Object> conditions = new HashMap<Object, Object>();
		conditions.put("tmpPaperID", id);
		this.updateByDBObject(MongoCollName.tmpPaperUserInfo.getTableName(), conditions, value);
	}
	
	// 获取临时试卷的ID
	public int getTmpPaperID() {
		try {
			// initSequence runs before every getSequence call for the collection; an exception
			// from either call is rethrown as a RuntimeException.
			this.initSequence(MongoCollName.tmpPaperUserInfo.getTableName());
			return this.getSequence(MongoCollName.tmpPaperUserInfo.getTableName());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	// 保存临时试卷
	public Integer saveTmp(Map tempPaper) {
		// The ID is put into the caller's own map before the insert, so the stored document and
		// the returned value carry the same tmpPaperID.
		int tmpPaperID = this.getTmpPaperID();
		tempPaper.put("tmpPaperID", tmpPaperID);
		this.insertDocByMap(MongoCollName.tmpPaperUserInfo.getTableName(), tempPaper);
		return tmpPaperID;
	}

	@Override
	public void saveTmp(String tablename, Map tempPaper) {
		// A negative result from insertDocByMap counts as failure; RecordOptImpl.delTmpRecord(id,
		// flag) uses this method to copy a record into another collection before deleting it.
		if (this.insertDocByMap(tablename, tempPaper) < 0) {
			throw new RuntimeException("保存临时试卷至" + tablename + "失败");
		}
	}

}
