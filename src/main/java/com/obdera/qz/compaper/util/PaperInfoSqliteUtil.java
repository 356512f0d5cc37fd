package com.obdera.qz.compaper.util;

import com.obdera.qz.domain.paper.PaperInfo;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.sql.SQLException;

public class PaperInfoSqliteUtil {

	/**
	 * 根据试卷viewID获取试卷信息Bean
	 * @param paperViewID 试卷viewID
	 * @return 试卷信息表的的实体类
	 * @throws java.sql.SQLException
	 */
	public static PaperInfo findPaperInfoByPaperViewID(Integer paperViewID) throws SQLException {
		// An ID of 0 is treated like null: no query runs and null is returned.
		if (null == paperViewID || paperViewID.intValue()==0) {
			return null;
		}
		return (PaperInfo) SqlMapTemplate.selectObject("compaperutilRead", "paper.info.Sqliteutil.selectPaperInfo", paperViewID);
	}

	/**
	 * 获取试卷总分
	 * @param paperViewID
	 * @return 试题总分
	 * @throws java.sql.SQLException
	 */
	public static float getTotalScore(Integer paperViewID) throws SQLException {
		// Only null short-circuits to 0 here; an ID of 0 still goes to the query.
		if (paperViewID == null)
			return 0;
		// The result is unboxed directly, so an empty result throws NullPointerException.
		return ((Float)SqlMapTemplate.selectObject("compaperutilRead", "paper.info.Sqliteutil.selectPaperScore", paperViewID)).floatValue();
	}
}
