package com.obdera.qz.tmp;

import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 接口功能：试卷工时计算类 用于查询、保存客户端工时 <br>
 * <br>
 */
public interface RecordOpt {

    /**
     * 根据条件获取临时试卷信息
     * 
     * @param bizID
     * @param bizType
     * @param userID
     * @return 返回试卷信息,Map类型 包括[cacheKey,tmpPaperID,elapsedTime,tmpUserInfo] <br>
     *         1.cacheKey <br>
     *         2.tmpPaperID 临时记录ID <br>
     *         3.elapsedTime 答案已用的时间 <br>
     *         4.tmpUserInfo 答案信息 存储用户的选择项信息
     */
    public Map getTmpRecord(Integer bizID, Byte bizType, Integer userID);

    /**
     * 获取指定试卷对应的临时信息
     * 
     * @param tmpPaperID
     * @return 返回试卷信息,Map类型 包括[cacheKey,tmpPaperID,elapsedTime,tmpUserInfo] <br>
     *         1.cacheKey <br>
     *         2.tmpPaperID 临时记录ID <br>
     *         3.elapsedTime 答案已用的时间 <br>
     *         4.tmpUserInfo 答案信息 存储用户的选择项信息
     */
    public Map getTmpRecord(Integer tmpPaperID);


    /**
     * 根据临时试卷id删除data里的试卷信息
     * @param tmpPaperID
     */
    @Deprecated
    public void delTmpRecord(Integer tmpPaperID);

    /**
     * 根据临时试卷id删除data里的试卷信息,并保存上一次未提交的信息
     * @param tmpPaperID
     * @param flag 删除试卷的方式
     */
    public void delTmpRecord(Integer tmpPaperID, Integer flag);

    /**
     * 更新临时试卷
     * 
     * @param tmpPaperID 临时试卷ID
     * @param cacheKey cacheKey 可不传
     * @param elapsedTime 当前工时
     * @param tmpUserInfo 试卷中所有选中项内容,JSON字符串
     */
    public void update(Integer tmpPaperID, Integer cacheKey,
            Integer elapsedTime, String tmpUserInfo);

    /**
     * 保存临时试卷记录
     * 
     * @param tempPaper 为存入的试卷信息
     * @return 临时试卷ID
     */
    public Integer save(Map tempPaper);
    
    
    /**
     * 保存临时试卷至指定的表
     * 
     * @param tempPaper 为存入的试卷信息
     * @param tablename 表名
     */
    public void save(Map tempPaper,String tablename);
	
	/**
	 * 获取上次做的章节第分区套卷ID
	 * @param bizType 业务类型i 
	 * @param userID 用户ID
	 * @param siteCourseIDSet courseset 课程ID
	 * @return 上次做的分区信息,如siteCourseID、paperViewID
	 */
	public Map getTmpLastRecord(Byte bizType,Integer userID,Set<Integer> siteCourseIDSet);
	
	/**
	 * 设置中间表的类型(null 使用mongo,0 使用sqlserver的中间表,其他使用sqlite)
	 * @param supportMongo
	 */
	public void setSupportMongo(String supportMongo);
}
