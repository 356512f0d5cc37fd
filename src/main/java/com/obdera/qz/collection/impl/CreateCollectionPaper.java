/*
 * Builds the common conditions for a paper drawn from favorited questions, using the request
 * adapter, then checks that the IDs its chosen query needs are present.
 */
package com.obdera.qz.collection.impl;

import com.obdera.adapter.RequestParamInterface;
import com.obdera.qz.collection.AddBasicParam;
import com.obdera.qz.collection.AddSql;
import com.obdera.qz.create.domain.MustConditionName;
import com.obdera.qz.createinterface.CreatePaper;

import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 新建收藏的试卷
 * 
 */
public class CreateCollectionPaper extends CreatePaper {
	/**
	 * Must be set through setAdapter before createCommonInfo runs.
	 */
	private RequestParamInterface adapter;

	public void setAdapter(RequestParamInterface adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void createCommonInfo(Map<String, Object> commonInfo) {
		try {
			// Checked failures are rethrown unchecked, since this override declares no checked
			// exceptions.
			AddBasicParam.add(adapter, commonInfo);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// Order matters: AddSql reads the openMethod that AddBasicParam stored.
		AddSql.add(commonInfo);
	}
	
	//检测params，有的参数在某些情况时必须有值 
	@Override
	public boolean checkCommonInfo(Map<String, Object> commonInfo) {
		String sqlID = (String) commonInfo.get(MustConditionName.sqlID
				.getConditionName());
		if (StringUtils.isNotBlank(sqlID) && (sqlID
				.equals("ns.qz.favques.selectFavQuestion") || sqlID
				.equals("ns.qz.favques.redoFavQuestion"))) {
			Integer siteCourseID = (Integer) commonInfo.get("siteCourseID");

			if (siteCourseID == null) {
				return false;
			}
			
			// userID is not filled by createCommonInfo, so the caller must put it in the map.
			Integer userID = (Integer) commonInfo.get("userID");

			if (userID == null) {
				return false;
			}
			
			Integer chapterID = (Integer) commonInfo.get("chapterID");
			if (chapterID == null) {
				return false;
			}
		}

		// Other or missing sqlIDs, for example from openMethod 2, pass without checks.
		return true;
	}
}
