/*
 * Static reads of simulation answers and question-type rows through statements in the sqlite
 * namespace; these reads use neither the singleton accessor nor the inherited Mongo service.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.service.MongoService;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description:记录用户做题情况
 * 
 */
public class MethodAnalysisSqlite extends MongoService {

	private static Log log = LogFactory.getLog(MethodAnalysisSqlite.class);

	private static MethodAnalysisSqlite uniqueInstance = null;// 单实例模式

	/**
	 * 私有的构造子
	 */
	private MethodAnalysisSqlite() {
	}

	/**
	 * 获取单实例对象
	 * 
	 * @return
	 */
	public static synchronized MethodAnalysisSqlite getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new MethodAnalysisSqlite();
		}
		return uniqueInstance;
	}

	
	/**
	 * 从sqlite中获取模拟的用户答案
	 * 
	 * @param simPaperID
	 * @return
	 * @throws SQLException
	 */
	public static List<Map> getUserAnswerInfo4Sim(Integer simPaperID) throws SQLException {
		// Runs on the useranswerWrite source with simPaperID as the only parameter.
		return SqlMapTemplate.selectList("useranswerWrite",
					"ns.qz.sqlite.useranswer.selectUserSimAnswerInfo", simPaperID);
	}
	
	/**
	 * 从sqlite中获取模拟的题型
	 * 
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public static Map<Integer, PaperQuesTypeShow> getQuesTypeShowMap(Map condition) throws SQLException {
		// Takes the whole condition map as the parameter and keys the result by each row's
		// relOrder property, so rows sharing a relOrder keep only one entry.
		return SqlMapTemplate.selectMap("useranswerWrite", "ns.qz.sqlite.useranswer.selectQuesTypeShowMapInfo", condition,"relOrder",null);
	}

}
