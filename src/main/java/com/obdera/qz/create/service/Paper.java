/*
 * Template for building a displayable paper from a condition map. createPaper fixes the order of
 * steps, and subclasses supply how questions are fetched and, for condition papers, the child SQL
 * ID. It resolves the SQL map and IDs, then asks getPaperQues for the answer map and the parent
 * and child lists. It turns those into display entries, optionally loads question types, and
 * stores everything in a PaperShow. Finally it runs, on that PaperShow, the serial-number strategy
 * named in the condition. The paperShow and serialNumContext fields are replaced on every call, so
 * concurrent calls on one instance overwrite each other's state.
 */
package com.obdera.qz.create.service;

import com.obdera.qz.create.domain.MustConditionName;
import com.obdera.qz.create.domain.PaperQuesTypeShow;
import com.obdera.qz.create.domain.PaperShow;
import com.obdera.qz.create.domain.QzQuestionShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.create.domain.SerialType;
import com.obdera.qz.create.strategy.serialNum.SerialNumContext;
import com.obdera.qz.create.strategy.serialNum.SerialNumStrategy;
import com.obdera.qz.create.util.Method;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 试卷生产
 * 
 */
public abstract class Paper {

	private static Log log = LogFactory.getLog(Paper.class);

	// 试卷展现
	public PaperShow paperShow;

	// 设置生成题目序号的策略
	protected SerialNumContext serialNumContext;

	/**
	 * 创建同步试卷
	 * 
	 * @param condition
	 *            创建试卷所需的条件
	 * @return 组装好的试卷

	 */
	public final PaperShow createPaper(Map<String, Object> condition) {
		// A new PaperShow for each call; the public field still points to it after the method
		// returns.
		paperShow = new PaperShow();
		String sqlMapID = getSqlMapID(condition);
		String sqlID = getSqlID(condition);
		// 说明是自定义小题组卷类型，获取sqlChildID
		if (isConditionPaper(condition)) {
			// Runs only when a subclass overrides isConditionPaper. The child ID is written back
			// into the caller's condition map, so both getPaperQues and the stored common info see
			// it.
			String sqlChildID = getSqlChildID(sqlID, condition);
			condition.put(MustConditionName.sqlChildID.getConditionName(), sqlChildID);
		}
		//1.获取试卷题目
		PaperQues pq = null;
		// Any fetch failure is logged with the condition and swallowed, so the method returns null
		// instead of throwing.
		try {
			pq = getPaperQues(sqlMapID, sqlID, condition);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log.error("condition=" + condition.toString());
			log.error(ExceptionUtils.getFullStackTrace(sqle));
		} catch (Exception e) {
			e.printStackTrace();
			log.error("condition=" + condition.toString());
			log.error(ExceptionUtils.getFullStackTrace(e));
		}
		// Null here means either the fetch failed or the subclass returned null.
		if(null == pq){
			return null;
		}
		//2. 构建展现题目
		List<QzQuestionShow> qzQuestionShow = getQzQuestionShow(pq.getParentList(),pq.getChildList());
		//3. 构建展现的题目类型
		Map<Integer, PaperQuesTypeShow> quesTypeShowMap = createQuesType(sqlMapID, condition);
		// 4. 公共信息
		paperShow.setCommonInfo(condition);
		paperShow.setUserAnsMap(pq.getQzQuestion());
		paperShow.setQuesShowList(qzQuestionShow);
		paperShow.setQuesTypeShowMap(quesTypeShowMap);
		//5.设置将展现题目列表处理为题目序号列表的处理类
		SerialType serialType = (SerialType) condition
				.get(MustConditionName.getShowSerialNum.getConditionName());
		// The getShowSerialNum entry must hold a SerialType enum. A String stored under that key
		// makes the cast above throw ClassCastException outside this try. A missing entry leaves
		// serialType null, and the resulting NullPointerException is caught below and only logged.
		try {
			// Creates the strategy reflectively, so every SerialType class name must resolve on
			// the classpath at run time.
			Class<?> strategyClass = Class.forName(serialType.getClassName());
			SerialNumStrategy serialNumStrategy = (SerialNumStrategy) strategyClass
					.newInstance();
			// The strategy gets the very PaperShow that is returned, so any changes it makes
			// appear in the result.
			serialNumStrategy.setPaperShow(paperShow);
			// Kept in a field, so the strategy from the latest call stays reachable after return.
			// The value returned by getShowSerialNum is not used here.
			this.serialNumContext = new SerialNumContext(serialNumStrategy);
			// 执行转换操作
			serialNumContext.getShowSerialNum();
			
		} catch (InstantiationException e) {
			log.error("生成题目序号异常："+
					ExceptionUtils.getFullStackTrace(e));
		} catch (ClassNotFoundException e) {
			log.error("生成题目序号异常："+
					ExceptionUtils.getFullStackTrace(e));
		} catch (IllegalAccessException e) {
			log.error("生成题目序号异常："+
					ExceptionUtils.getFullStackTrace(e));
		} catch (Exception e) {
			log.error("生成题目序号异常："+
					ExceptionUtils.getFullStackTrace(e));
		}
		// Numbering errors do not stop the return; the paper comes back as built even if numbering
		// failed.
		return paperShow;
	}
	
	/**
	 * 获取sqlMapID
	 * @param condition
	 * @return
	 */
	public String getSqlMapID(Map<String,Object> condition){
		// Falls back to "qz" when the key is absent, empty or only whitespace. A non-String value
		// under the key throws ClassCastException.
		String sqlMapID = "qz";
		if(StringUtils.isNotBlank((String) condition.get(MustConditionName.sqlMapID.getConditionName()))){
			sqlMapID  = (String) condition.get(MustConditionName.sqlMapID.getConditionName());
		}
		return sqlMapID;
	}
	/**
	 * 获取sqlID
	 * @param condition
	 * @return
	 */
	public String getSqlID(Map<String,Object> condition){
		// May return null; createPaper passes the value on to getSqlChildID and getPaperQues
		// without checking it.
		return (String) condition.get(MustConditionName.sqlID.getConditionName());
	}
	
	/**
	 * Called only when isConditionPaper returns true, with the SQL ID already read from the
	 * condition.
	 */
	public abstract String getSqlChildID(String sqlID, Map<String,Object> condition);
	/**
	 * 获取试卷题目
	 * @param condition
	 * @return
	 * @throws SQLException 
	 */
	public abstract PaperQues getPaperQues(String sqlMapID, String sqlID, Map<String, Object> condition) throws SQLException, Exception;
	/**
	 * 根据父小题和子小题，构成展现的题目
	 * @param parentList 父小题列表
	 * @param childList 子小题列表
	 * @return 展现的题目
	 */
	public List<QzQuestionShow> getQzQuestionShow(List<QzUserAnswerInfo> parentList, List<QzUserAnswerInfo> childList){
		// Overridable; by default Method.constructQuesShow builds the entries from both lists.
		return Method.constructQuesShow(parentList,childList);
	}
	
	/**
	 * 构建展现的题目类型
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Map<Integer, PaperQuesTypeShow> createQuesType(String sqlMapID,Map<String, Object> condition){
		Map<Integer, PaperQuesTypeShow> quesTypeShowMap = null;
		// Question types use their own SQL ID key. Without that key the step is skipped and the
		// map stays null.
		String sqlID = (String) condition.get(MustConditionName.sqlID4QuesType.getConditionName());
		if(StringUtils.isBlank(sqlID)){
			return quesTypeShowMap;
		}
		 try {
			// Runs in the same SQL map as the questions, with the whole condition map passed as
			// the query parameter.
			List<PaperQuesTypeShow> pTypeLst = SqlMapTemplate.selectList(sqlMapID,sqlID,condition);
			quesTypeShowMap = Method.quesTypeFormat(pTypeLst);
		} catch (SQLException e) {
			e.printStackTrace();
			log.error("condition=" + condition.toString());
			log.error(ExceptionUtils.getFullStackTrace(e));
		} catch (Exception e) {
			e.printStackTrace();
			log.error("condition=" + condition.toString());
			log.error(ExceptionUtils.getFullStackTrace(e));
		}
		// Null both when the step was skipped and when the query failed, so the two cases look the
		// same to createPaper.
		return quesTypeShowMap;
	}
	/**
	 * 自定义小题组卷类型,需要继承
	 * @param condition
	 * @return true 是自定义小题组卷类型;false则相反
	 */
	public boolean isConditionPaper(Map<String, Object> condition){
		// Defaults to false, so the child SQL step in createPaper is skipped unless a subclass
		// overrides this method.
		return false;
	}
	
	/**
	 * A non-static inner class, so an instance needs an enclosing Paper, for example new
	 * PaperQues() inside a subclass method. Its fields are package-private.
	 */
	public class PaperQues {
		/**
		 * createPaper stores this map in PaperShow as the user answer map. The two lists feed
		 * getQzQuestionShow.
		 */
		Map<Integer, QzUserAnswerInfo> qzQuestion;
		List<QzUserAnswerInfo> parentList;
		List<QzUserAnswerInfo> childList;

		public Map<Integer, QzUserAnswerInfo> getQzQuestion() {
			return qzQuestion;
		}

		public void setQzQuestion(Map<Integer, QzUserAnswerInfo> qzQuestion) {
			this.qzQuestion = qzQuestion;
		}

		public List<QzUserAnswerInfo> getParentList() {
			return parentList;
		}

		public void setParentList(List<QzUserAnswerInfo> parentList) {
			this.parentList = parentList;
		}

		public List<QzUserAnswerInfo> getChildList() {
			return childList;
		}

		public void setChildList(List<QzUserAnswerInfo> childList) {
			this.childList = childList;
		}

	}

}
