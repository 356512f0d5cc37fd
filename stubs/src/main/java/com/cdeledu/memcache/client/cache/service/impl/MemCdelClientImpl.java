package com.cdeledu.memcache.client.cache.service.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.cdeledu.memcache.client.cache.service.MemCdelClient;
import com.cdeledu.memcache.common.domain.QZ_OPTION;
import com.cdeledu.memcache.common.domain.QZ_POINT_QUESTION;
import com.cdeledu.memcache.common.domain.QZ_QUESTION;
import com.cdeledu.memcache.common.domain.QZ_QUESTION_LOCATION;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

/**
 * Stand-in for the maker's memcache client: instead of the cache servers it reads the question tables
 * (QZ_QUESTION, QZ_OPTION, QZ_POINT_QUESTION, QZ_QUESTION_LOCATION) through SqlMapTemplate, with the
 * statements of sqlmap/memcache.xml. Returns the shapes the cached objects have: a question, a list of
 * options per question, a list of points per question id string, a location per question id string.
 */
public class MemCdelClientImpl implements MemCdelClient {

	@Override
	public Object getOneObj(Class<?> clazz, Integer id) {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(id);
		Map<?, ?> map = (Map<?, ?>) getObjList(clazz, ids);
		return map == null ? null : map.get(id);
	}

	@Override
	public Object getObjList(Class<?> clazz, List<Integer> ids) {
		Map<Integer, Object> result = new HashMap<Integer, Object>();
		for (Object row : select(clazz, ids)) {
			if (row instanceof QZ_OPTION) {
				add(result, ((QZ_OPTION) row).getQuestionID(), row);
			} else {
				result.put(((QZ_QUESTION) row).getQuestionID(), row);
			}
		}
		return result;
	}

	@Override
	public Object getIdStr2ObjByIdStrs(Class<?> clazz, List<String> idStrs) {
		List<Integer> ids = new ArrayList<Integer>();
		for (String id : idStrs) {
			ids.add(Integer.valueOf(id.trim()));
		}
		Map<String, Object> result = new HashMap<String, Object>();
		for (Object row : select(clazz, ids)) {
			if (row instanceof QZ_POINT_QUESTION) {
				add(result, String.valueOf(((QZ_POINT_QUESTION) row).getQuestionID()), row);
			} else {
				result.put(String.valueOf(((QZ_QUESTION_LOCATION) row).getQuestionID()), row);
			}
		}
		return result;
	}

	private List<?> select(Class<?> clazz, List<Integer> ids) {
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<Object>();
		}
		try {
			return SqlMapTemplate.selectList("memcache", "memcache.select" + clazz.getSimpleName(), ids);
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<Object>();
		}
	}

	@SuppressWarnings("unchecked")
	private static <K> void add(Map<K, Object> result, K key, Object row) {
		if (!result.containsKey(key)) {
			result.put(key, new ArrayList<Object>());
		}
		((List<Object>) result.get(key)).add(row);
	}
}
