/*
 * Singleton Mongo service that reads user answers. Its instance methods fetch one document from
 * the member-paper-score or simulation collection, projecting only the answer and analysis fields,
 * and return empty collections when none matches. Its static methods read the relational database
 * instead, routing by dbFlag: 0 goes to the backup source and 1 to the write source.
 */
package com.obdera.qz.useranswer.service;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description:记录用户做题情况
 * 
 */
public class MethodAnalysis extends MongoService {

	private static Log log = LogFactory.getLog(MethodAnalysis.class);

	/**
	 * Created lazily by getInstance, which is synchronized so concurrent first calls share one
	 * instance.
	 */
	private static MethodAnalysis uniqueInstance = null;// 单实例模式

	/**
	 * 私有的构造子
	 */
	private MethodAnalysis() {
	}

	/**
	 * 获取单实例对象
	 * 
	 * @return
	 */
	public static synchronized MethodAnalysis getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new MethodAnalysis();
		}
		return uniqueInstance;
	}

	/**
	 * 获取用户答案（验证是否有默认mongo数据库的存在）
	 * 
	 * @param paperScoreID
	 * @return
	 */
	public List<Map> getAllUserAnswers(int paperScoreID) {
		Map<Object, Object> conditions = new HashMap<Object, Object>();
		conditions.put("paperScoreID", paperScoreID);
		Map<Object, Object> fields = new HashMap<Object, Object>();
		// The projection limits the returned document to the answers field.
		fields.put("answers", 1);
		Map result = findOneReMap(MongoCollName.memebrPaperScore.getTableName(), conditions, fields);
		// Starts empty, so a missing document yields an empty list, while a found document without
		// answers yields null.
		List<Map> answers = new ArrayList<Map>();
		if (result != null) {
			answers = (List<Map>) result.get("answers");
		}
		return answers;
	}

	/**
	 * 获取模拟的用户答案（验证是否有默认mongo数据库的存在）
	 * 
	 * @param simPaperID
	 * @return
	 */
	public Map<String, List<Map>> getAllUserAnswers4Sim(int simPaperID) {
		Map<Object, Object> conditions = new HashMap<Object, Object>();
		conditions.put("simPaperID", simPaperID);
		Map<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("answers", 1);
		fields.put("analy", 1);
		Map result = findOneReMap(MongoCollName.simPaperName.getTableName(), conditions, fields);
		// Left empty when no document matches, which callers read as no Mongo data; a match always
		// adds both keys, even with null values.
		Map<String, List<Map>> map = new HashMap<String, List<Map>>();
		if (result != null) {
			List<Map> answers = (List<Map>) result.get("answers");
			map.put("answers", answers);
			List<Map> analy = (List<Map>) result.get("analy");
			map.put("analy", analy);
		}
		return map;
	}

	/**
	 * 根据标识获取用户答案
	 * 
	 * @param dbFlag
	 * @param paperScoreID
	 * @return
	 * @throws SQLException
	 */
	public static List<Map> getUserAnswerInfo(Integer dbFlag, Integer paperScoreID) throws SQLException {
		// Stays null for any dbFlag other than 0 or 1; a null dbFlag throws NullPointerException
		// on intValue.
		List<Map> userAnswerInfo = null;
		// 获取bak中的数据信息
		if (dbFlag.intValue() == 0) {
			// Backup rows are read from the useranswerbakRead source with the bak-namespaced
			// statement.
			userAnswerInfo = SqlMapTemplate.selectList("useranswerbakRead",
					"ns.qz.useranswer.bak.selectUserAnswerInfo", paperScoreID);
		} else if (dbFlag.intValue() == 1) {
			// 获取正式数据库中的数据信息
			userAnswerInfo = SqlMapTemplate.selectList("useranswerWrite",
					"ns.qz.useranswer.selectUserAnswerInfo", paperScoreID);
		}

		return userAnswerInfo;
	}

	/**
	 * 根据标识获取模拟中的用户答案
	 * 
	 * @param dbFlag
	 * @param simPaperID
	 * @return
	 * @throws SQLException
	 */
	public static List<Map> getUserAnswerInfo4Sim(Integer dbFlag, Integer simPaperID) throws SQLException {
		// Same routing as getUserAnswerInfo: for example, dbFlag 1 reads selectUserSimAnswerInfo
		// from useranswerWrite, and dbFlag 2 returns null without a query.
		List<Map> userAnswerInfo = null;
		// 获取bak中的数据信息
		if (dbFlag.intValue() == 0) {
			userAnswerInfo = SqlMapTemplate.selectList("useranswerbakRead",
					"ns.qz.useranswer.bak.selectUserSimAnswerInfo", simPaperID);
		} else if (dbFlag.intValue() == 1) {
			// 获取正式数据库中的数据信息
			userAnswerInfo = SqlMapTemplate.selectList("useranswerWrite",
					"ns.qz.useranswer.selectUserSimAnswerInfo", simPaperID);
		}

		return userAnswerInfo;
	}

}
