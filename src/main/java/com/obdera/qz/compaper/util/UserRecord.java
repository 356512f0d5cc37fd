package com.obdera.qz.compaper.util;

import com.obdera.qz.compaper.service.IUserRecord;
import com.obdera.qz.compaper.service.UserRecord4Mongo;
import com.obdera.qz.compaper.service.UserRecord4Sqlite;
import com.obdera.qz.compaper.service.UserRecord4Sqlserver;
import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.OptEnum;
import com.obdera.qz.domain.examcenter.QzExamScore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class UserRecord {

	// null selects Mongo, "0" selects SQL Server, and any other value selects SQLite.
	public static String supportMongo = null;
	
	/**
	 * 获取试卷被做次数
	 * @param conditions key-value有如下形式：paperViewID：存放的是试卷的viewID，userID：被获取次数的用户名, remark
	 * @return
	 */
	public static int getMemberPaperScoreCount(Map conditions){
		// Mongo errors here are printed and swallowed, leaving the count at 0.
		IUserRecord u = null;
		int answerTime = 0;
		//Mongodb没有初始化之前默认为mongodb
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
			try {
				answerTime = u.getMemberPaperScoreCount(conditions);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		//次数为0时再查询一次
		if(answerTime == 0){
			// For Mongo, a 0 or an error leads to one repeat query on the same store, and a second
			// failure throws. For the SQL stores this is the only query.
			try {
				answerTime = u.getMemberPaperScoreCount(conditions);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return answerTime;
	}
	
	/**
	 * @param conditions key-value有如下形式：paperViewID，centerID，siteCourseID，edtion，paperModle，paperType，pack，examType
	 * @param fields 需要页面展现的数据
	 * @param orderBy 根据某个字段排序 {"userID":1}根据userID升序,{"userID":-1}根据userID降序
	 * @return
	 */
	public static List<QzExamScore> getMemberPaperScoreList(Map conditions, Map fields,	Map orderBy){
		IUserRecord u = null;
		//Mongodb没有初始化之前默认为mongodb
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		try {
			return u.getQzMemberPaperScoreList(conditions, fields, orderBy);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * 获取用户最新记录的一条
	 * @param conditions 查询条件：userID、siteCourseID（）
	 * @param fields 要返回的字段
	 * @param orderBy 排序字段
	 * @return
	 */
	public static QzExamScore getLatestPaperScore(Map conditions, Map fields, Map orderBy){
		IUserRecord u = null;
		//数据库默认是mongo
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		try {
			// A limit of 1: the Mongo store returns the first record in orderBy order.
			return u.getLatestPaperScore(conditions, fields, orderBy, 1);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 查询某张试卷的做题记录
	 * @param conditions 查询条件：paperViewID
	 * @return
	 */
	public static List<QzExamScore> getPaperScoreList(Map conditions, Map fields, Map orderBy, int limit){
		IUserRecord u = null;
		//数据库默认是mongo
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		try {
			return u.getPaperScoreList(conditions, fields, orderBy, limit);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 获取按中心统计试卷被做总次数
	 * @param conditions
	 * @return
	 */
	public static List<Map> getScoreCountByCenter(Map conditions){
		IUserRecord u = null;
		//数据库默认是mongo
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		try {
			// Groups by paperViewID with a sum written to userScoreCount. The SQL stores ignore
			// these options and run their own statement.
			List<String> groupFields = new ArrayList<String>();
			groupFields.add("paperViewID");
			List<GroupOpt> optFields = new ArrayList<GroupOpt>();
			GroupOpt gopt = new GroupOpt();
			gopt.setCount(1);
			gopt.setNewColname("userScoreCount");
			gopt.setOpt(OptEnum.sum.getOpt());
			optFields.add(gopt);
			return u.getScoreCountByCenter(conditions, optFields, groupFields);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 获取按中心、试卷分类统计试卷被做次数
	 * @param conditions
	 * @return
	 */
	public static List<Map> getScoreCountBySiteCourse(Map conditions){
		IUserRecord u = null;
		//数据库默认是mongo
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		try {
			// Groups by centerID and paperViewID. Only Mongo uses this; the SQL stores run the
			// same statement as getScoreCountByCenter.
			List<String> groupFields = new ArrayList<String>();
			groupFields.add("centerID");
			groupFields.add("paperViewID");
			List<GroupOpt> optFields = new ArrayList<GroupOpt>();
			GroupOpt gopt = new GroupOpt();
			gopt.setCount(1);
			gopt.setNewColname("userScoreCount");
			gopt.setOpt(OptEnum.sum.getOpt());
			optFields.add(gopt);
			return u.getScoreCountByCenter(conditions, optFields, groupFields);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static int getMemberScoreCount(Map condition) {
		IUserRecord u = null;
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		// Not wrapped: exceptions from the store propagate as they are.
		return u.getMemberScoreCount(condition);
	}
	
	/**
	 * 分页获取用户成绩记录
	 * @param condition
	 * @param fields
	 * @param pageNumStart 起始条数（从1开始）
	 * @param limit 条数
	 * @return
	 */
	public static <T> List<T> getMemberScorePage(Map condition, Map fields,	int pageNumStart, int limit, Map orderBy, Class<T> classOfT) {
		IUserRecord u = null;
		if(supportMongo == null){
			u = UserRecord4Mongo.getInstance();
		} else {
			if(supportMongo.equals("0")){
				u = new UserRecord4Sqlserver();
			}else{
				u = new UserRecord4Sqlite();
			}
		}
		// pageNumStart is 1-based; the Mongo store converts it.
		return u.getMemberScorePage(condition, fields, pageNumStart, limit, orderBy, classOfT);
	}
}
