package com.obdera.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;

import com.google.gson.Gson;
import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.util.JSON;

/**
 * Map、bean 与 DBObject 的转换：Integer、Date 等保持原类型，嵌套的 Map、List 逐层转换，null 值略去
 */
public class DBObjectUtil {

	private static Gson gson = new Gson();

	public static DBObject map2DBObject(Map<?, ?> map) {
		BasicDBObject dbObject = new BasicDBObject();
		if (map == null) {
			return dbObject;
		}
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (entry.getValue() != null) {
				// Null values are dropped. Keys become strings, so a null key throws.
				dbObject.put(entry.getKey().toString(), toDBValue(entry.getValue()));
			}
		}
		return dbObject;
	}

	public static DBObject bean2DBObject(Object bean) {
		if (bean == null) {
			return new BasicDBObject();
		}
		if (bean instanceof Map) {
			return map2DBObject((Map<?, ?>) bean);
		}
		if (bean instanceof DBObject) {
			// An existing DBObject is returned as is, not copied.
			return (DBObject) bean;
		}
		// Gson handles plain fields first. The loop then puts back Date, Map and Collection fields
		// from the bean, superclasses included.
		DBObject dbObject = (DBObject) JSON.parse(gson.toJson(bean));
		// gson 把日期、集合转为文本，按字段放回原值
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				// Needed to read private fields.
				field.setAccessible(true);
				try {
					Object value = field.get(bean);
					if (value instanceof Date || value instanceof Map || value instanceof Collection) {
						dbObject.put(field.getName(), toDBValue(value));
					}
				} catch (IllegalAccessException e) {
					throw new IllegalArgumentException(e);
				}
			}
		}
		return dbObject;
	}

	public static <T> List<DBObject> beans2DBObject(List<T> beans) {
		List<DBObject> dbObjects = new ArrayList<DBObject>();
		if (beans != null) {
			for (T bean : beans) {
				dbObjects.add(bean2DBObject(bean));
			}
		}
		return dbObjects;
	}

	public static <T> T dbObject2Bean(DBObject dbObject, Class<T> classOfT) {
		return gson.fromJson(gson.toJson(dbObject), classOfT);
	}

	public static BasicDBList mapList2DBObjectList(List list) {
		// A Collection or array gives a BasicDBList, and null gives null. Any other value fails
		// the cast.
		return (BasicDBList) toDBValue(list);
	}

	private static Object toDBValue(Object value) {
		if (value instanceof Map) {
			return map2DBObject((Map<?, ?>) value);
		}
		if (value instanceof Collection || value instanceof Object[]) {
			BasicDBList list = new BasicDBList();
			for (Object o : value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value) {
				list.add(toDBValue(o));
			}
			return list;
		}
		// Values the Mongo driver stores directly pass through. Null elements of lists are kept,
		// unlike null map values. Other objects are converted as beans.
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Date || value instanceof Character || value instanceof ObjectId
				|| value instanceof DBObject || value instanceof Enum) {
			return value;
		}
		return bean2DBObject(value);
	}
}
