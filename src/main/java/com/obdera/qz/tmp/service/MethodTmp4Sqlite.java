/*
 * Keeps temporary answer records through iBATIS statements in the com.obdera.qz.tmpSqlite
 * namespace on the tmpWrite data source. The answers are handled by two statement groups: TempInfo
 * statements for the main record, and MemTempInfo/TempUserInfo statements for a second copy of the
 * user info. Deletes run both groups, and updates write the main record and then update or insert
 * the second copy. Reads turn the stored tmpUserInfo JSON string into a list of maps, the shape
 * the mongo store returns.
 */
package com.obdera.qz.tmp.service;

import com.cdeledu.qz.util.ParameterUtil;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;
import com.google.gson.reflect.TypeToken;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**对Sqlite临时表操作方法的类
 * 
 *
 */
public class MethodTmp4Sqlite implements IMethodTmp {

	private static Log log = LogFactory.getLog(MethodTmp4Sqlserver.class);

	/**
	 * 根据试卷内容id、试卷类型、试卷用户id获取已保存在临时表的记录
	 * 
	 * @param bizID
	 * @param bizType
	 * @param userID
	 * @return
	 * @throws SQLException
	 */
	public Map getTempAnswerInfo(Integer bizID, Byte bizType, Integer userID) throws SQLException {
		// The same three keys as the mongo lookup, passed as the parameter map of the getTempInfo
		// statement.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bizID", bizID);
		params.put("bizType", bizType);
		params.put("userID", userID);
		
		Map map =(Map) SqlMapTemplate.selectObject("tmpWrite","com.obdera.qz.tmpSqlite.getTempInfo", params);
		// convertTmpInfo skips a null map, so a missing record comes back as null.
		convertTmpInfo(map);
		return map;
	}

	/**
	 * 根据试卷内容id获取已保存在临时表的记录
	 * 
	 * @param tmpPaperID
	 * @return
	 * @throws SQLException
	 */
	public Map getTempAnswerInfo(Integer tmpPaperID) throws SQLException {
		Map map = (Map)SqlMapTemplate.selectObject("tmpWrite",
				"com.obdera.qz.tmpSqlite.getTempInfoByID", tmpPaperID);
		convertTmpInfo(map);
		return map;
	}
	
	/**
	 * 根据临时试卷id删除data里的试卷信息
	 * 
	 * @param tmpPaperID
	 * @throws SQLException
	 */
	public void delTmpPaperByID(Integer tmpPaperID) throws SQLException {
		// Both deletes use the same tmpPaperID, the main record first and then the second copy.
		SqlMapTemplate.delete("tmpWrite",
				"com.obdera.qz.tmpSqlite.deleteTempInfoByID", tmpPaperID);
		SqlMapTemplate.delete("tmpWrite",
				"com.obdera.qz.tmpSqlite.deleteMemTempInfoByID", tmpPaperID);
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
		// The set is passed as an Object array; the returned map's keys are whatever columns the
		// statement selects.
		params.put("siteCourseID", siteCourseIDSet.toArray());
		return (Map) SqlMapTemplate.selectObject("tmpWrite",
				"com.obdera.qz.tmpSqlite.getTempLastAnswerInfo", params);
	}

	public void updateTmp(Integer id, Map<Object, Object> value) {
		try {
			// tmpPaperID is added to the caller's map so that one map serves as the parameter for
			// all three statements below.
			value.put("tmpPaperID", id);
			SqlMapTemplate.update("tmpWrite",
					"com.obdera.qz.tmpSqlite.updateTempInfoByID", value);
			
			Integer ifexist = (Integer) SqlMapTemplate.selectObject("tmpWrite",
					"com.obdera.qz.tmpSqlite.getMemTempInfoByPaperID", value);
			// Only a result equal to 1 leads to an update; null, 0 or any other count leads to an
			// insert of the user info.
			if (ifexist != null && ifexist.intValue() == 1) {
				SqlMapTemplate.update("tmpWrite",
						"com.obdera.qz.tmpSqlite.updateTempUserInfoByID", value);
			} else {
				SqlMapTemplate.insertObject("tmpWrite",
						"com.obdera.qz.tmpSqlite.insertTempUserInfoByID", value);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	// 获取临时试卷的ID
	public int getTmpPaperID() {
		// IDs for this store come from the insertTempPaper result in saveTmp, not from this
		// method.
		return 0;
	}

	// 保存临时试卷
	public Integer saveTmp(Map tempPaper) {
		try {
			return (Integer) SqlMapTemplate.insertObject("tmpWrite",
					"com.obdera.qz.tmpSqlite.insertTempPaper", tempPaper);
		} catch (SQLException e) {
			// On SQLException the trace is printed and null is returned, which RecordOptImpl.save
			// passes on to its caller.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void saveTmp(String tablename, Map tempPaper) {
		//空方法  
	}
	
	/**
	 * 把tmpUserInfo中的字符信息转换成List
	 * @param map
	 */
	private void convertTmpInfo(Map map) {
		// The value is cast to String, so the column must hold JSON text; for example
		// '[{"a":"b"}]' becomes a list holding one map {a=b}.
		if (map != null && map.get("tmpUserInfo") != null) {
			String s = (String) map.get("tmpUserInfo");
			map.put("tmpUserInfo",
					ParameterUtil.jsonStr2Object(s, new TypeToken<List<Map<String,String>>>(){}.getType()));
		}
		return;
	}
}
