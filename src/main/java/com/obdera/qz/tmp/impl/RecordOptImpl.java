package com.obdera.qz.tmp.impl;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.tmp.RecordOpt;
import com.obdera.qz.tmp.service.IMethodTmp;
import com.obdera.qz.tmp.service.MethodTmp;
import com.obdera.qz.tmp.service.MethodTmp4Sqlite;
import com.obdera.qz.tmp.service.MethodTmp4Sqlserver;
import com.cdeledu.qz.util.ParameterUtil;
import com.google.gson.reflect.TypeToken;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 做题工时记录状态接口实现
 * @ClassName: RecordOptImpl
 *
 */
public class RecordOptImpl implements RecordOpt {
	
	/**
	 * 支持mongo
	 */
	private String supportMongo = null;
	
	
	/** (non-Javadoc)
	 * <p> 
	 * Title: getTmpRecord
	 * </p>
	 * <p>
	 * Description: 根据试卷内容id、试卷类型、试卷用户id获取已保存在临时表的记录
	 * </p>
	 * @param bizID
	 * @param bizType
	 * @param userID
	 * @return
	 * @see com.obdera.qz.tmp.RecordOpt#getTmpRecord(java.lang.Integer, java.lang.Byte, java.lang.Integer)
	 */
	public Map getTmpRecord(Integer bizID,Byte bizType,Integer userID) {
		// A null bizID, bizType or userID returns null without touching storage, the same result
		// as no saved record.
		Map tmpPaper=null;
		if(bizID==null)
		{
			return tmpPaper;
		}
		if(bizType==null)
		{
			return tmpPaper;
		}
		if(userID==null)
		{
			return tmpPaper;
		}
		try {
			IMethodTmp methodTemp = null;
			// Backend choice, made again on every call: a null supportMongo selects the shared
			// Mongo singleton, "0" selects the Sqlserver tables, and any other value selects
			// Sqlite.
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			tmpPaper = methodTemp.getTempAnswerInfo(bizID, bizType, userID);
		} catch (SQLException sle) {
			throw new RuntimeException(sle);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return tmpPaper;
	}
	
	/** 
	 * <p> 
	 * Title: getTmpRecord
	 * </p>
	 * <p>
	 * Description: 根据试卷内容id获取已保存在临时表的记录
	 * </p>
	 * @param tmpPaperID
	 * @return
	 * @see com.obdera.qz.tmp.RecordOpt#getTmpRecord(java.lang.Integer)
	 */
	public Map getTmpRecord(Integer tmpPaperID) {
		Map tmpPaper=null;
		if(tmpPaperID==null)
		{
			return tmpPaper;
		}
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			tmpPaper = methodTemp.getTempAnswerInfo(tmpPaperID);
		} catch (SQLException sle) {
			throw new RuntimeException(sle);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return tmpPaper;
	}
	/** 
	 * <p> 
	 * Title: delTmpRecord
	 * </p>
	 * <p>
	 * Description: 根据临时试卷id删除data里的试卷信息
	 * </p>
	 * @param tmpPaperID
	 * @see com.obdera.qz.tmp.RecordOpt#delTmpRecord(java.lang.Integer)
	 */
	public void delTmpRecord(Integer tmpPaperID) {
		if(tmpPaperID==null)
		{
			return;
		}
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			methodTemp.delTmpPaperByID(tmpPaperID);
		} catch (SQLException sle) {
			// Failures are printed and swallowed, so the caller cannot tell that the record was
			// not deleted.
			sle.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * Title: delTmpRecord
	 * </p>
	 * <p>
	 * Description: 根据临时试卷id删除data里的试卷信息,并保存上一次未提交的信息
	 * </p>
	 * 
	 * @param tmpPaperID
	 * @param flag
	 *            删除试卷的方式
	 * @see com.obdera.qz.tmp.RecordOpt#delTmpRecord(java.lang.Integer, java.lang.Integer)
	 */
	public void delTmpRecord(Integer tmpPaperID, Integer flag) {
		if (tmpPaperID == null) {
			return;
		}
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}

			// Order matters: the record is read, tagged with flag and copied to the
			// tmpPaperUserInfoTmp table before the delete. Any failure on the way skips the
			// delete, so the original stays in place. If no record exists, the put throws a
			// NullPointerException, which is caught, and nothing is deleted.
			Map tempPaper = methodTemp.getTempAnswerInfo(tmpPaperID);
			tempPaper.put("flag", flag);
			this.save(tempPaper, MongoCollName.tmpPaperUserInfoTmp.getTableName());
			methodTemp.delTmpPaperByID(tmpPaperID);
		} catch (SQLException sle) {
			sle.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * Title: update
	 * </p>
	 * <p>
	 * Description: 更新临时试卷
	 * </p>
	 * 
	 * @param tmpPaperID
	 *            临时试卷ID
	 * @param cacheKey
	 *            cacheKey 可不传
	 * @param elapsedTime
	 *            当前工时
	 * @param tempAnswerStr
	 *            试卷中所有选中项内容,JSON字符串
	 * @see com.obdera.qz.tmp.RecordOpt#update(java.lang.Integer,java.lang.Integer,java.lang.Integer,java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public void update(Integer tmpPaperID, Integer cacheKey,
			Integer elapsedTime, String tempAnswerStr) {
		// A null tmpPaperID or elapsedTime skips the whole update, including the answers and
		// cacheKey.
		if (tmpPaperID == null) {
			return;
		}
		if (elapsedTime == null) {
			return;
		}
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			Map<Object, Object> value = new HashMap<Object, Object>();
			value.put("elapsedTime", elapsedTime);
			// A blank answer string leaves tmpUserInfo out of the update, so the stored answers
			// are kept.
			if (StringUtils.isNotBlank(tempAnswerStr)) {
				// mongo的处理
				if (this.supportMongo == null) {
					// Mongo stores the answers as a parsed list of maps. The SQL backends get the
					// raw JSON string and parse it back when it is read.
					List<Map<String, String>> tmpUserInfoList = (List<Map<String, String>>) ParameterUtil.jsonStr2Object(tempAnswerStr, new TypeToken<List<Map<String, String>>>() {}.getType());
					value.put("tmpUserInfo", tmpUserInfoList);
				} 
				// 非mongo的处理
				else {
					value.put("tmpUserInfo", tempAnswerStr);
				}
			}
			// A null cacheKey is left out, so an existing value is not overwritten.
			if (cacheKey != null) {
				value.put("cacheKey", cacheKey);
			}

			methodTemp.updateTmp(tmpPaperID, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * <p>
	 * Title: save
	 * </p>
	 * <p>
	 * Description: 保存临时试卷记录
	 * </p>
	 * 
	 * @param tempPaper
	 *            为存入的试卷信息
	 * @return 临时试卷ID
	 * @see com.obdera.qz.tmp.RecordOpt#save(java.util.Map)
	 */
	public Integer save(Map tempPaper) {
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			return methodTemp.saveTmp(tempPaper);
		} catch (Exception e) {
			// On any failure the error is printed and null is returned instead of an id.
			e.printStackTrace();
		}

		return null;
	}

	/** (non-Javadoc)
	 * <p> 
	 * Title: save
	 * </p>
	 * <p>
	 * Description: 保存临时试卷至指定的表
	 * </p>
	 * @param tempPaper
	 * @param tablename
	 * @see com.obdera.qz.tmp.RecordOpt#save(java.util.Map, java.lang.String)
	 */
	public void save(Map tempPaper, String tablename) {
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			methodTemp.saveTmp(tablename, tempPaper);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/** (non-Javadoc)
	 * <p> 
	 * Title: getTmpLastRecord
	 * </p>
	 * <p>
	 * Description: 获取上次做的章节第分区套卷ID
	 * </p>
	 * @param bizType 业务类型i 
	 * @param userID 用户ID
	 * @param siteCourseIDSet courseset 课程ID
	 * @return
	 * @see com.obdera.qz.tmp.RecordOpt#getTmpLastRecord(java.lang.Byte,
	 *      java.lang.Integer, java.util.Set)
	 */
	@Override
	public Map getTmpLastRecord(Byte bizType, Integer userID,
			Set<Integer> siteCourseIDSet) {
		Map tmpPaper = null;
		if (bizType == null) {
			return tmpPaper;
		}
		if (userID == null) {
			return tmpPaper;
		}
		// An empty course set returns null before any query is made.
		if (siteCourseIDSet == null || siteCourseIDSet.size() == 0) {
			return tmpPaper;
		}
		try {
			IMethodTmp methodTemp = null;
			if (this.supportMongo == null) {
				methodTemp = MethodTmp.getInstance();
			} else if (this.supportMongo.equals("0")) {// 查询 office 中间表
				methodTemp = new MethodTmp4Sqlserver();
			} else {
				methodTemp = new MethodTmp4Sqlite();
			}
			tmpPaper = methodTemp.getTempLastAnswerInfo(bizType, userID,
					siteCourseIDSet);
		} catch (SQLException sle) {
			// Query errors are printed, and null is returned, the same as when nothing matches.
			sle.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpPaper;
	}
	@Override
	public void setSupportMongo(String supportMongo) {
		this.supportMongo = supportMongo;
	}

}
