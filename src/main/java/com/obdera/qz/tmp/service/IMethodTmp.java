package com.obdera.qz.tmp.service;

import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

/**
 * Title: 对临时表操作方法的接口
 */
public interface IMethodTmp {
    /**
     * 根据试卷内容id、试卷类型、试卷用户id获取已保存在临时表的记录
     * @param bizID
     * @param bizType
     * @param userID
     * @return
     * @throws SQLException
     */
    public Map getTempAnswerInfo(Integer bizID, Byte bizType, Integer userID) throws SQLException;

    /**
     * 根据试卷内容id获取已保存在临时表的记录
     * @param tmpPaperID
     * @return
     * @throws SQLException
     */
    public Map getTempAnswerInfo(Integer tmpPaperID) throws SQLException;
    
    /**
     * 根据临时试卷id删除data里的试卷信息
     * @param tmpPaperID
     * @throws SQLException
     */
    public void delTmpPaperByID(Integer tmpPaperID) throws SQLException;
    
    
    /**
     * 获取上次做的章节第分区套卷ID
     * @param bizType 业务类型i 
     * @param userID 用户ID
     * @param siteCourseIDSet courseset 课程ID
     * @return
     * @throws SQLException
     */
    public Map getTempLastAnswerInfo(Byte bizType, Integer userID,
			Set<Integer> siteCourseIDSet)throws SQLException;

	/**
	 * 更新临时试卷
	 * @param id
	 * @param value
	 */
	public void updateTmp(Integer id, Map<Object, Object> value);
	
	/**
	 * 获取临时试卷的ID
	 * @return
	 */
	public int getTmpPaperID();
	
	/**
	 * 保存临时试卷
	 * @param tempPaper 为存入的试卷信息
     * @return 临时试卷ID
	 */
	public Integer saveTmp(Map tempPaper);

	/**
	 * 按照 tablename 将临时试卷保存至指定的表
	 * @param tempPaper 为存入的试卷信息
	 * @param tablename 表名
	 */
	public void saveTmp(String tablename, Map tempPaper);

}
