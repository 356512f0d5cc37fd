/*
 * Wraps a MongoDao with helpers that turn plain Maps, beans and DBObjects into MongoDB queries,
 * projections and update documents, then pass reads, writes, counts, counter increments and
 * aggregations to the DAO or straight to its DBCollection. Most query methods follow one pattern:
 * an empty or null collection name returns null, a non-null conditions map is converted through
 * DBObjectUtil, a non-null field map is wrapped in a BasicDBObject, and a null map is passed on as
 * null. Update methods wrap the converted value in $set or a push operator and return true once
 * the DAO call returns. The counter methods keep one document per collection name in the
 * collection named by sequenceCollsName: initSequence creates it with cnt 1 and getSequence
 * increments it.
 */
package com.obdera.qz.service;

import com.obdera.qz.dao.MongoDao;
import com.obdera.qz.domain.ArrayEnum;
import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.SortOpt;
import com.obdera.utils.DBObjectUtil;
import com.google.gson.Gson;
import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.util.JSON;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MongoService {

	/**
	 * Records failed increments, empty collection names and counter problems.
	 */
	private Logger log = Logger.getLogger(MongoService.class);

	/**
	 * Shared Gson instance, used by the deprecated converters and by groupFindList to round-trip
	 * DBObjects through JSON into caller classes.
	 */
	protected static Gson gson = new Gson();

	/**
	 * Every collection access goes through this DAO. Because setMongoDao can replace it, each call
	 * uses whichever instance is current at that moment.
	 */
	protected MongoDao mongoDao;
	/**
	 * Collection holding one counter document per collection, keyed by coll_name with the count in
	 * cnt. Both getSequence and initSequence read it.
	 */
	protected String sequenceCollsName = "sequence";

	public MongoService() {
		mongoDao = new MongoDao();
	}

	public MongoService(String dbName) {
		mongoDao = new MongoDao(dbName);
	}

	/**
	 * 将bean传换成DBObject
	 * 
	 * @param bean
	 * @return
	 */
	@Deprecated
	public static <T> DBObject bean2DBObject(T bean) {
		// A null bean yields an empty document rather than null.
		if (bean == null) {
			return new BasicDBObject();
		}
		// Gson first serialises the bean's fields into the base document. The loop below then
		// overwrites Date, List and Map values, since Gson writes a Date as a string and nested
		// values need their own conversion.
		DBObject dbObject = (DBObject) JSON.parse(gson.toJson(bean));
		// getDeclaredFields skips inherited fields, so an inherited Date or List keeps the form
		// Gson gave it.
		Field[] fields= bean.getClass().getDeclaredFields();  //得到所有的原类属性的属性名字符串数组
		for (Field field : fields) {
			String varName = field.getName();
			// The original accessibility is saved so it can be restored after the value is read.
			boolean accessFlag = field.isAccessible();
			if (!accessFlag){
				field.setAccessible(true);
			}
			Object value = null;
			try {
				value = field.get(bean);
			} catch (IllegalArgumentException e) {
				throw new IllegalArgumentException(e);
			} catch (IllegalAccessException e){
				throw new IllegalArgumentException(e);
			}
			// Values of any other type keep the form produced by the Gson pass above.
			if (value != null) {
				if (value instanceof Date) {
					dbObject.put(varName, value);
				} else if (value instanceof List) {
					// Each list element goes through beans2DBObject, which converts it with
					// bean2DBObject.
					dbObject.put(varName, beans2DBObject((List<T>) value));
				} else if (value instanceof Map) {
					dbObject.put(varName, map2DBObject((Map) value));
				}
				field.setAccessible(accessFlag);
			}
		}
		return dbObject;
		
	}

	/**
	 * Map转DBObject
	 * 
	 * @param map
	 * @return
	 */
	@Deprecated
	public static DBObject map2DBObject(Map<Object, Object> map) {
		// A null or empty map gives an empty document.
		if (map == null || map.size() == 0) {
			return new BasicDBObject();
		}
		// As with beans, Gson builds the base document and the loop replaces only the entries that
		// need special handling.
		DBObject dbObject = (DBObject) JSON.parse(gson.toJson(map));
		for (Map.Entry<Object, Object> entry : map.entrySet()) {
			// Keys are turned into strings, so an Integer key 1 and a String key "1" land on the
			// same document key.
			String key = entry.getKey().toString();
			Object value = entry.getValue();
			if (value == null) {
				continue;
			}
			// Simple scalars keep their Gson form, except Date, which is put back as a Date
			// object. Types not listed here, such as Long, fall through all three checks and also
			// keep their Gson form.
			if (value instanceof String || value instanceof Integer
					|| value instanceof Character || value instanceof Double
					|| value instanceof Date || value instanceof Boolean) {
				if (value instanceof Date) {
					dbObject.put(key, value);
				}
				continue;
			}
			// Nested lists and maps are converted recursively, replacing Gson's plain JSON form.
			if (value instanceof List) {
				dbObject.put(key, beans2DBObject((List) value));
				continue;
			}
			if (value instanceof Map) {
				dbObject.put(key, map2DBObject((Map) value));
				continue;
			}
		}
		return dbObject;
	}

	/**
	 * bean的List转列表的DBObject
	 * 
	 * @param beans
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unused", "deprecation" })
	@Deprecated
	public static <T> List<DBObject> beans2DBObject(List<T> beans) {
		// Never returns null: null or empty input gives an empty list.
		List<DBObject> dbObjects = new ArrayList<DBObject>();
		if (beans == null)
			return dbObjects;
		
		int s = beans.size();
		if (s == 0) {
			return dbObjects;
		}
		// Converts elements in index order, so the result lines up one-to-one with the input.
		for (int i = 0; i < s; i++) {
			dbObjects.add(bean2DBObject(beans.get(i)));
		}
		return dbObjects;
	}

	/**
	 * DBObject转bean类
	 * 
	 * @param dbObject
	 * @param classOfT
	 * @return
	 */
	@Deprecated
	public static <T> T dbObject2Bean(DBObject dbObject, Class<T> classOfT) {
		// Round-trips through JSON, so document keys that match no field of classOfT are dropped
		// by Gson.
		return gson.fromJson(gson.toJson(dbObject), classOfT);
	}

	/**
	 * 获得句柄
	 * 
	 * @param collectionName
	 * @return
	 */
	public DBCollection getCollection(String collectionName) {
		// Exposes the raw collection handle for operations these helpers do not wrap.
		return mongoDao.getColls(collectionName);
	}

	/**
	 * 根据条件和字段获取文档个数
	 * 
	 * @param collectionName
	 * @param columnName
	 * @param conditions
	 * @return
	 */
	public int getCount(String collectionName, String columnName, Map<Object, Object> conditions) {
		// Unlike the two-argument getCount, conditions always go through
		// DBObjectUtil.map2DBObject, even when they are null.
		return mongoDao.getCount(collectionName, columnName, DBObjectUtil.map2DBObject(conditions));
	}

	/**
	 * 经过条件和字段的查询获得List<DBObject>
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fieldsDbObject
	 * @return
	 */
	public List<DBObject> findList(String collectionName, Map<Object, Object> conditions,
			Map<Object, Object> fieldsDbObject) {
		// A null or empty collection name yields null rather than an empty list, so callers must
		// check for null.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		// Conditions are converted by DBObjectUtil, while the projection map is copied straight
		// into a BasicDBObject. A missing map reaches the DAO as null.
		if (conditions != null && fieldsDbObject != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fieldsDbObject));
		} else if (conditions != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), null);
		} else if (fieldsDbObject != null) {
			return mongoDao.findList(collectionName, null, new BasicDBObject(fieldsDbObject));
		} else {
			return mongoDao.findList(collectionName, null, null);
		}
	}

	/**
	 * 得到转化后的bean
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @param classOfT
	 * @return
	 */
	public <T> List<T> findList(String collectionName, Map<Object, Object> conditions, Map<Object, Object> fields,
			Class<T> classOfT) {
		// Same four-way branching as the DBObject overload, but the DAO maps each document to
		// classOfT.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		if (conditions != null && fields != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields), classOfT);
		} else if (conditions != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), null, classOfT);
		} else if (fields != null) {
			return mongoDao.findList(collectionName, null, new BasicDBObject(fields), classOfT);
		} else {
			return mongoDao.findList(collectionName, null, null, classOfT);
		}
	}

	/**
	 * 查询单个DBObject
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @return
	 */
	public DBObject findOne(String collectionName, Map conditions, Map fields) {
		// Same branching as findList, but the DAO returns at most one document.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		if (conditions != null && fields != null) {
			return mongoDao.findOne(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields));
		} else if (conditions != null) {
			return mongoDao.findOne(collectionName, DBObjectUtil.map2DBObject(conditions), null);
		} else if (fields != null) {
			return mongoDao.findOne(collectionName, null, new BasicDBObject(fields));
		} else {
			return mongoDao.findOne(collectionName, null, null);
		}
	}

	/**
	 * 查询单个bean
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @param classOfT
	 * @return
	 */
	public <T> T findOne(String collectionName, Map conditions, Map fields, Class<T> classOfT) {
		// Same branching as the DBObject findOne; the result is then converted to classOfT.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		DBObject dbObject = null;
		if (conditions != null && fields != null) {
			dbObject = mongoDao.findOne(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields));
		} else if (conditions != null) {
			dbObject = mongoDao.findOne(collectionName, DBObjectUtil.map2DBObject(conditions), null);
		} else if (fields != null) {
			dbObject = mongoDao.findOne(collectionName, null, new BasicDBObject(fields));
		} else {
			dbObject = mongoDao.findOne(collectionName, null, null);
		}
		// A miss returns null before any conversion is attempted.
		if (dbObject == null) {
			return null;
		}
		// Conversion goes through DBObjectUtil, not through this class's deprecated dbObject2Bean.
		return DBObjectUtil.dbObject2Bean(dbObject, classOfT);
	}

	/**
	 * 按DBObject查询条件查询单个DBObject
	 * 
	 * @param collectionName
	 * @param query
	 * @return
	 */
	public DBObject findOne(String collectionName, DBObject query) {
		// The query is passed through unchanged, with no projection.
		return mongoDao.findOne(collectionName, query, null);
	}

	/**
	 * Map单个插入
	 * 
	 * @param collection
	 * @param map
	 */
	public int insertDocByMap(String collection, Map<Object, Object> map) {
		
		// The map is converted by DBObjectUtil; the int returned is whatever the DAO's insert
		// reports.
		return mongoDao.insert(collection, DBObjectUtil.map2DBObject(map));
	}

	/**
	 * Map列表插入
	 * 
	 * @param collection
	 * @param mapList
	 */
	public int insertDocByMap(String collection, List<Map<Object, Object>> mapList) {
		// The list of maps goes through DBObjectUtil.beans2DBObject and is inserted as one list.
		return mongoDao.insertList(collection, DBObjectUtil.beans2DBObject(mapList));
	}

	/**
	 * DBObject单个插入
	 * 
	 * @param collection
	 * @param insertDbObject
	 */
	public int insertDocByDbObject(String collection, DBObject insertDbObject) {
		return mongoDao.insert(collection, insertDbObject);
	}

	/**
	 * DBObject列表插入
	 * 
	 * @param collection
	 * @param insertDbObjects
	 */
	public int insertDocsByDbObjects(String collection, List<DBObject> insertDbObjects) {
		return mongoDao.insertList(collection, insertDbObjects);
	}

	/**
	 * bean单个插入
	 * 
	 * @param collectionName
	 * @param bean
	 */
	public int insertDocByBean(String collectionName, Object bean) {
		// The bean is converted by DBObjectUtil.bean2DBObject, not by the deprecated static method
		// in this class.
		return mongoDao.insert(collectionName, DBObjectUtil.bean2DBObject(bean));
	}

	/**
	 * bean列表插入
	 * 
	 * @param collectionName
	 * @param beans
	 */
	public int insertDocsByBeans(String collectionName, List<Object> beans) {
		return mongoDao.insertList(collectionName, DBObjectUtil.beans2DBObject(beans));
	}

	/**
	 * 使用DBObject更新文档，更新符合条件的所有文档
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param updatedValue
	 * @return
	 */
	public boolean updateByDBObject(String collectionName, Map<Object, Object> conditions, DBObject updatedValue) {
		// Wrapping the value in $set changes only the listed fields. Passing false and true as
		// upsert and multi, as the five-argument overload names them, updates every match and
		// inserts nothing when none match.
		DBObject updateSetValue = new BasicDBObject("$set", updatedValue);
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, false, true);
		// True is returned whatever the number of matched documents.
		return true;
	}

	/**
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param updatedValue
	 * @param upsert
	 * @param multi
	 * @return
	 */
	public boolean updateByDBObject(String collectionName, Map<Object, Object> conditions, DBObject updatedValue,
			boolean upsert, boolean multi) {
		DBObject updateSetValue = new BasicDBObject("$set", updatedValue);
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, upsert, multi);
		return true;
	}

	/**
	 * 使用Map更新文档，更新符合条件的所有文档
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param value
	 * @return
	 */
	public boolean updateByMap(String collectionName, Map<Object, Object> conditions, Map<Object, Object> value) {
		// The value map is converted the same way as the conditions before being placed under
		// $set.
		DBObject updatedValue = DBObjectUtil.map2DBObject(value);
		DBObject updateSetValue = new BasicDBObject("$set", updatedValue);
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, false, true);
		return true;
	}

	/**
	 * 使用Map更新文档
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param value
	 * @param upsert
	 * @param multi
	 * @return
	 */
	public boolean updateByMap(String collectionName, Map<Object, Object> conditions, Map<Object, Object> value, boolean upsert, boolean multi) {
		DBObject updateSetValue = new BasicDBObject("$set", DBObjectUtil.map2DBObject(value));
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, upsert,multi);
		return true;
	}
	
	/**
	 * 使用Map向文档的数组字段追加元素（push）
	 */
	public boolean updateArrByMap(String collectionName, Map<Object, Object> conditions, Map<Object, Object> value, boolean upsert, boolean multi) {
		// The operator comes from ArrayEnum.push. Each key of the converted map names an array
		// field, and its value is added as a single element; a list value is added as one nested
		// element.
		DBObject updateSetValue = new BasicDBObject(ArrayEnum.push.getOpt(), DBObjectUtil.map2DBObject(value));
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, upsert,multi);
		return true;
	}
	
	/**
	 * 使用Map列表向文档的数组字段追加多个元素，可进行排序和截取
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param value 只取第一个键值对，值需为Map列表
	 * @param orderBy 排序选项[可以按照多个字段排序，因此入参为Map]
	 * @param slice 截取选项
	 * @param upsert
	 * @param multi
	 * @return
	 */
	public boolean updateArrsByMap(String collectionName, Map<Object, Object> conditions, Map<Object, Object> value, Map<Object,Object> orderBy,Integer slice, boolean upsert, boolean multi) {
		// Returns false without touching the database when the value map is null or empty, or when
		// the first entry's value is not a List.
		if(value == null)
			return false;
		// Only the first entry is used. When the map has several entries, which one comes first
		// depends on the Map implementation.
		Iterator<Map.Entry<Object, Object>> it = value.entrySet().iterator();
		if (!it.hasNext()) 
			return false;
		Map.Entry<Object, Object> entry = it.next();
		Object valuelist = entry.getValue();
		if(!(valuelist instanceof List<?>)){
			return false;
		}else{
			// The list elements are converted as maps into a BasicDBList.
			BasicDBList objects = DBObjectUtil.mapList2DBObjectList((List) valuelist);
			DBObject modifyObject = new BasicDBObject();
			// Builds the modifier form using ArrayEnum operator names. For example, value {scores:
			// [{v:1},{v:2}]}, orderBy {v:-1} and slice 5 give {push: {scores: {each:
			// [{v:1},{v:2}], sort: {v:-1}, slice: 5}}}; sort and slice are added only when not
			// null.
			modifyObject.put(ArrayEnum.each.getOpt(), objects);
			if(orderBy!=null)
				modifyObject.put(ArrayEnum.sort.getOpt(), new BasicDBObject(orderBy));
			if(slice!=null)
				modifyObject.put(ArrayEnum.slice.getOpt(),slice);
			
			// The entry's key is turned into a string and names the target array field.
			DBObject values = new BasicDBObject(entry.getKey().toString(),modifyObject );
			DBObject updateSetValue = new BasicDBObject(ArrayEnum.push.getOpt(), values);
			mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, upsert,multi);
			return true;
		}
	}

	
	/**
	 * 使用bean更新文档，更新符合条件的所有文档
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param bean
	 * @return
	 */
	public boolean updateByBean(String collectionName, Map<Object, Object> conditions, Object bean) {
		// Every field produced by DBObjectUtil's bean conversion goes into $set, so each of those
		// fields is overwritten on every matched document.
		DBObject updateSetValue = new BasicDBObject("$set", DBObjectUtil.bean2DBObject(bean));
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, false, true);
		return true;
	}

	/**
	 * 使用bean更新文档
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param bean
	 * @param upsert
	 * @param multi
	 * @return
	 */
	public boolean updateByBean(String collectionName, Map<Object, Object> conditions, Object bean, boolean upsert,
			boolean multi) {
		DBObject updateSetValue = new BasicDBObject("$set", DBObjectUtil.bean2DBObject(bean));
		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, upsert, multi);
		return true;
	}

	/**
	 * 为某字段加上某值
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param dbField
	 * @param value
	 * @return 返回findAndModify取回文档中该字段的值（更新前的值）
	 */
	public <T> T addValueForField(String collectionName, Map<Object, Object> conditions, String dbField, T value) {
		// Calls findAndModify on the collection directly, so the increment and the read of the
		// document happen in one operation.
		DBCollection collection = mongoDao.getColls(collectionName);
		DBObject newDocument = new BasicDBObject();
		newDocument.put("$inc", new BasicDBObject().append(dbField, value));
		// Without extra options, findAndModify returns the document as it was before the update,
		// and only one matching document is changed. For example, a field at 4 with value 1 is
		// stored as 5, and 4 is returned.
		DBObject ret = collection.findAndModify(DBObjectUtil.map2DBObject(conditions), newDocument);
		// When no document matches, null is returned and no document is created.
		if (ret == null) {
			log.error("更新失败");
			return null;
		}
		// The stored value's type is not checked against T, so a mismatch shows up as a
		// ClassCastException where the caller uses the result.
		@SuppressWarnings("unchecked")
		T lastValue = (T) ret.get(dbField);
		return lastValue;
	}

	/**
	 * 返回某个查询的文档个数
	 * 
	 * @param collectionName
	 *            数据集名字
	 * @param conditions
	 *            查询条件
	 * @return
	 */
	public int getCount(String collectionName, Map<Object, Object> conditions) {
		// Integer.MIN_VALUE marks a missing collection name; no real count can be negative.
		if (collectionName == null || collectionName.equals("")) {
			log.error("数据集名字为空");
			return Integer.MIN_VALUE;
		}
		DBCollection collection = mongoDao.getColls(collectionName);
		// Null conditions count the whole collection.
		if (conditions == null) {
			return collection.find().count();
		}
		return collection.find(DBObjectUtil.map2DBObject(conditions)).count();
	}

	/**
	 * 返回某个查询的某个字段的最大或最小值，字段值需可以转换成整形
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param resultField
	 * @param max
	 */
	private int getMaxMinNum(String collectionName, Map<Object, Object> conditions, String resultField, boolean max) {
		// Both names must be non-empty; otherwise Integer.MIN_VALUE is returned, and the public
		// wrappers pass it on unchanged.
		if (collectionName == null || collectionName.equals("") || resultField == null || resultField.equals("")) {
			log.error("数据集名字为空");
			return Integer.MIN_VALUE;
		}
		DBCollection collection = mongoDao.getColls(collectionName);
		// The projection keeps only the field being compared.
		DBObject dbFields = new BasicDBObject();
		dbFields.put(resultField, 1);
		DBObject sortCondition = new BasicDBObject();
		// Sorting descending puts the maximum first; sorting ascending puts the minimum first.
		if (max) {
			sortCondition.put(resultField, -1);
		} else {
			sortCondition.put(resultField, 1);
		}
		DBObject query = DBObjectUtil.map2DBObject(conditions);
		// 该字段为空的文档不参与比较
		if (!query.containsField(resultField)) {
			// A condition the caller already set on the field is kept as is, so the $ne null
			// filter is added only when the field is unconstrained.
			query.put(resultField, new BasicDBObject("$ne", null));
		}
		// Sorted and limited to one document, the cursor's first document holds the extreme value.
		// For example, values 3, 9 and 5 with max true sort as 9, 5, 3, and 9 is returned.
		DBCursor cursor = collection.find(query, dbFields).sort(sortCondition).limit(1);
		if (cursor != null && cursor.hasNext()) {
			// The value's string form must parse as an int: a stored 9.0 makes parseInt throw
			// NumberFormatException.
			return Integer.parseInt(cursor.next().get(resultField).toString());
		}
		// No matching document also gives Integer.MIN_VALUE, the same marker as for bad arguments.
		return Integer.MIN_VALUE;
	}

	/**
	 * 返回某个查询的某个字段的最小值，字段值需可以转换成整形
	 * 
	 * @param collectionName
	 * @param queryParams
	 * @param resultField
	 */
	public int getMinNum(String collectionName, Map<Object, Object> queryParams, String resultField) {
		return getMaxMinNum(collectionName, queryParams, resultField, false);
	}

	/**
	 * 返回某个查询的某个字段的最大值，字段值需可以转换成整形
	 * 
	 * @param collectionName
	 * @param queryParams
	 * @param resultField
	 */
	public int getMaxNum(String collectionName, Map<Object, Object> queryParams, String resultField) {
		return getMaxMinNum(collectionName, queryParams, resultField, true);
	}

	/**
	 * 获取某表的sequence的自增值
	 * 
	 * @param collName
	 *            表名
	 * @return 自增值
	 */
	public Integer getSequence(String collName) {
		DBCollection sequenceCollection = mongoDao.getColls(sequenceCollsName);
		DBObject query = new BasicDBObject();
		query.put("coll_name", collName);
		DBObject newDocument = new BasicDBObject();
		newDocument.put("$inc", new BasicDBObject().append("cnt", 1));

		try {
			// findAndModify returns the document before $inc is applied, so the caller gets the
			// old cnt while the stored count moves ahead. After initSequence stores 1, the first
			// call returns 1 and leaves 2.
			DBObject ret = sequenceCollection.findAndModify(query, newDocument);
			// A null result means no counter document exists for collName. This method does not
			// create one, so initSequence must run first.
			if (ret == null) {
				log.error("数据未取出或者sequence表未做初始化！");
				return null;
			}
			// DecimalFormat "0" drops any fraction, so a cnt stored as 7.0 still parses as 7.
			return Integer.parseInt(new DecimalFormat("0").format(ret.get("cnt")));
		} catch (Throwable t) {
			log.error("get sequence error", t);
			return null;
		}
	}

	/**
	 * Returns the DAO's boolean result unchanged.
	 */
	public boolean remove(String collectionName, DBObject query) {
		return mongoDao.remove(collectionName, query);
	}

	/**
	 * Builds a projection in the form {fieldName: 1} from the class's own declared fields;
	 * inherited fields are not included.
	 */
	public <T> Map<String, Integer> getDbFeildsFromClass(Class<T> classOfT) {
		Field[] fields = classOfT.getDeclaredFields(); // 获得属性
		Map<String, Integer> dbFields = new HashMap<String, Integer>();
		for (int i = 0; i < fields.length; i++) {
			dbFields.put(fields[i].getName(), 1);
		}
		return dbFields;
	}

	/**
	 * 初始化sequence表
	 * 
	 * @param collectionName
	 * @return
	 */
	public boolean initSequence(String collectionName) {
		DBObject queryDbObject = new BasicDBObject();
		queryDbObject.put("coll_name", collectionName);
		DBObject result = mongoDao.findOne(sequenceCollsName, queryDbObject, null);
		// The collection counts as uninitialised when no document exists for the name or its cnt
		// is missing. Otherwise false is returned and nothing is written.
		boolean init = result == null || result.get("cnt") == null;
		if (init) {
			log.warn(sequenceCollsName + "中 collectionName为" + collectionName + "的sequence的cnt未能查到，正在初始化");
			DBObject insertValueDbObject = new BasicDBObject();
			insertValueDbObject.put("coll_name", collectionName);
			// The counter starts at 1, so the first getSequence call returns 1.
			insertValueDbObject.put("cnt", 1);
			mongoDao.insert(sequenceCollsName, insertValueDbObject);
			return true;
		}
		return false;
	}

	/**
	 * 查询单个文档并以Map返回
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Map findOneReMap(String collectionName, Map conditions, Map fields) {
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		DBObject dbo = null;
		if (conditions != null && fields != null) {
			dbo = mongoDao.findOne(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields));
		} else if (conditions != null) {
			dbo = mongoDao.findOne(collectionName, DBObjectUtil.map2DBObject(conditions), null);
		} else if (fields != null) {
			dbo = mongoDao.findOne(collectionName, null, new BasicDBObject(fields));
		} else {
			dbo = mongoDao.findOne(collectionName, null, null);
		}
		if (dbo != null) {
			// toMap exposes the document's fields as a plain Map.
			return dbo.toMap();
		} else {
			return null;
		}

	}

	/**
	 * 得到转化后的bean
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @param orderBy
	 * @param classOfT
	 * @return
	 */
	public <T> List<T> findList(String collectionName, Map<Object, Object> conditions, Map<Object, Object> fields,
			Map<Object, Object> orderBy, Class<T> classOfT) {
		// orderBy is passed to the DAO as given, without conversion; the rest branches as in the
		// other findList overloads.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		if (conditions != null && fields != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields), orderBy,
					classOfT);
		} else if (conditions != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), null, orderBy, classOfT);
		} else if (fields != null) {
			return mongoDao.findList(collectionName, null, new BasicDBObject(fields), orderBy, classOfT);
		} else {
			return mongoDao.findList(collectionName, null, null, orderBy, classOfT);
		}
	}

	/**
	 * 得到转化后的bean
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @param orderBy
	 * @param limit
	 * @param classOfT
	 * @return
	 */
	public <T> List<T> findList(String collectionName, Map<Object, Object> conditions, Map<Object, Object> fields,
			Map<Object, Object> orderBy, int limit, Class<T> classOfT) {
		// Adds a limit on top of the ordered findList; the value goes to the DAO unchanged.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		if (conditions != null && fields != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields), orderBy,
					limit, classOfT);
		} else if (conditions != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), null, orderBy, limit, classOfT);
		} else if (fields != null) {
			return mongoDao.findList(collectionName, null, new BasicDBObject(fields), orderBy, limit, classOfT);
		} else {
			return mongoDao.findList(collectionName, null, null, orderBy, limit, classOfT);
		}
	}

	/**
	 * 得到转化后的bean
	 * 
	 * @param collectionName
	 * @param conditions
	 * @param fields
	 * @param orderBy
	 * @param skip
	 * @param limit
	 * @param classOfT
	 * @return
	 */
	public <T> List<T> findList(String collectionName, Map<Object, Object> conditions, Map<Object, Object> fields,
			Map<Object, Object> orderBy, int skip, int limit, Class<T> classOfT) {
		// Adds skip and limit for paging; both values go to the DAO unchanged.
		if (collectionName == null || collectionName.equals("")) {
			return null;
		}
		if (conditions != null && fields != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), new BasicDBObject(fields), orderBy,
					skip, limit, classOfT);
		} else if (conditions != null) {
			return mongoDao.findList(collectionName, DBObjectUtil.map2DBObject(conditions), null, orderBy, skip, limit, classOfT);
		} else if (fields != null) {
			return mongoDao.findList(collectionName, null, new BasicDBObject(fields), orderBy, skip, limit, classOfT);
		} else {
			return mongoDao.findList(collectionName, null, null, orderBy, skip, limit, classOfT);
		}
	}

	public boolean remove(String collectionName, Map<Object, Object> conditions) {
		// Unlike the other Map-based methods, conditions are copied directly into a BasicDBObject
		// without DBObjectUtil conversion, so nested values are passed as given.
		return mongoDao.remove(collectionName, new BasicDBObject(conditions));
	}

	public boolean updateByDBObject(String collectionName, Map<Object, Object> conditions,
			Map<Object, Object> updatedValue) {
		// updatedValue is also copied directly rather than converted through DBObjectUtil; it
		// updates every match, with no upsert.
		DBObject updateSetValue = new BasicDBObject("$set", new BasicDBObject(updatedValue));

		mongoDao.update(collectionName, DBObjectUtil.map2DBObject(conditions), updateSetValue, false, true);
		return true;
	}

	public <T> List<T> groupFindList(String collectionName, Map<Object, Object> match, List<String> groupFields,
			List<String> unwindFields, List<GroupOpt> optFields, Class<T> classOfT) {
		// Passes null for the sort list and leaves building the aggregation to the DAO.
		Iterator<DBObject> it = mongoDao.groupFindList(collectionName, match, groupFields, unwindFields, optFields,
				null);
		// A null iterator from the DAO gives null. Otherwise each result document is round-tripped
		// through Gson into classOfT, in the order the iterator yields them.
		if (it == null) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		while (it.hasNext()) {
			DBObject dbObject = it.next();
			result.add(gson.fromJson(gson.toJson(dbObject), classOfT));
		}
		return result;
	}

	public <T> List<T> groupFindList(String collectionName, Map<Object, Object> match, List<String> groupFields,
			List<String> unwindFields, List<GroupOpt> optFields, List<SortOpt> sortList, Class<T> classOfT) {
		// Same as the overload above, but passes sortList to the DAO.
		Iterator<DBObject> it = mongoDao.groupFindList(collectionName, match, groupFields, unwindFields, optFields,
				sortList);
		if (it == null) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		while (it.hasNext()) {
			DBObject dbObject = it.next();
			result.add(gson.fromJson(gson.toJson(dbObject), classOfT));
		}
		return result;
	}

	public <T> List<T> groupFindList(String collectionName, Map<Object, Object> match,
			Map<String, Object> projectFields, List<String> groupFields, List<String> unwindFields,
			List<GroupOpt> optFields, Class<T> classOfT) {
		// Adds projectFields before grouping, with no sort list.
		Iterator<DBObject> it = mongoDao.groupFindList(collectionName, match, projectFields, groupFields, unwindFields,
				optFields, null);
		if (it == null) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		while (it.hasNext()) {
			DBObject dbObject = it.next();
			result.add(gson.fromJson(gson.toJson(dbObject), classOfT));
		}
		return result;
	}

	public <T> List<T> groupFindList(String collectionName, Map<Object, Object> match,
			Map<String, Object> projectFields, List<String> groupFields, List<String> unwindFields,
			List<GroupOpt> optFields, List<SortOpt> sortList, Class<T> classOfT) {
		// Passes both projectFields and sortList to the DAO.
		Iterator<DBObject> it = mongoDao.groupFindList(collectionName, match, projectFields, groupFields, unwindFields,
				optFields, sortList);
		if (it == null) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		while (it.hasNext()) {
			DBObject dbObject = it.next();
			result.add(gson.fromJson(gson.toJson(dbObject), classOfT));
		}
		return result;
	}

	public <T> List<T> groupFindList(String collectionName, Map<Object, Object> match,
			Map<String, Object> projectFields, List<String> groupFields, List<String> unwindFields,
			List<GroupOpt> optFields, List<SortOpt> sortList, int limit, Class<T> classOfT) {
		// Also passes limit to the DAO; results are converted the same way.
		Iterator<DBObject> it = mongoDao.groupFindList(collectionName, match, projectFields, groupFields, unwindFields,
				optFields, sortList, limit);
		if (it == null) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		while (it.hasNext()) {
			DBObject dbObject = it.next();
			result.add(gson.fromJson(gson.toJson(dbObject), classOfT));
		}
		return result;
	}

	/**
	 * 构造 {"$exists": b} 查询条件
	 */
	public static DBObject getExistsCondotion(boolean b){
		// Used as a condition value. For example, putting getExistsCondotion(true) under key "x"
		// matches documents that have field x.
		DBObject ob=new BasicDBObject();
		ob.put("$exists", b);
		return ob;
	}
	

	public MongoDao getMongoDao() {
		return mongoDao;
	}

	/**
	 * Replacing the DAO redirects all later calls, including the counter methods.
	 */
	public void setMongoDao(MongoDao mongoDao) {
		this.mongoDao = mongoDao;
	}

	public String getSequenceCollsName() {
		return sequenceCollsName;
	}

	/**
	 * Changing the name moves getSequence and initSequence to another collection; counters stored
	 * in the old one are not read from then on.
	 */
	public void setSequenceCollsName(String sequenceCollsName) {
		this.sequenceCollsName = sequenceCollsName;
	}

}
