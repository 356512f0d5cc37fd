package com.cdeledu.memcache.client.cache.service;

import java.util.List;

/**
 * Stand-in for the maker's memcache client interface: the calls the question services make.
 */
public interface MemCdelClient {

	Object getOneObj(Class<?> clazz, Integer id);

	Object getObjList(Class<?> clazz, List<Integer> ids);

	Object getIdStr2ObjByIdStrs(Class<?> clazz, List<String> idStrs);
}
