/*
 * Wraps a MongoDB client in a data-access object that runs lookups, writes, removals and
 * aggregation pipelines against collections of a default database. Each constructor takes the
 * client from MongoClientHelp and fixes the default database name, which setDefalutDatabase can
 * later replace and which most operations read at call time to resolve their collection. Query
 * methods build cursors from query, field, sort, skip and limit objects and return either raw
 * DBObjects or objects of a caller's class made through a Gson JSON round trip. Most methods catch
 * any Throwable, log it and return null or -1 instead of throwing, while getCount, findAndRemove,
 * remove and the groupFindList methods let failures reach the caller. The groupFindList methods
 * assemble $match, $unwind, $group, $project, $sort and $limit stages, mostly as JSON text parsed
 * into DBObjects.
 */
package com.obdera.qz.dao;

import com.obdera.qz.domain.GroupOpt;
import com.obdera.qz.domain.SortOpt;
import com.obdera.qz.util.MongoClientHelp;
import com.google.gson.Gson;
import com.mongodb.AggregationOutput;
import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.ReadPreference;
import com.mongodb.WriteResult;
import com.mongodb.util.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * mongodb调用类<br>
 * 实例中包含对mongodb的增、删、改、查等操作<br>
 */

public class MongoDao {
	private static Logger log = Logger.getLogger(MongoDao.class);
	/**
	 * Cap on documents read by the two unsorted findList overloads when both the query and the
	 * field selection are null.
	 */
	private static int defaultLimit = 1000;
	private ReadPreference preference = ReadPreference.secondary();
	private String db;
	/**
	 * Used by every typed findList overload, and visible to subclasses, to turn each DBObject into
	 * the caller's class through JSON.
	 */
	protected Gson gson = new Gson();
	/**
	 * Client taken at construction; the operations below read this field, while getMongoClient
	 * asks the helper again.
	 */
	private MongoClient mongoClient;

	/**
	 * 构造函数<br>
	 * 
	 * @param db
	 * 
	 */
	public MongoDao(String db) {
		// The given name becomes the default database for every collection lookup that takes no
		// database name.
		this.db = db;
		mongoClient = MongoClientHelp.getMongoClient();
	}

	/**
	 * 构造函数<br>
	 * 使用配置文件中配置的数据库db
	 * 
	 */
	public MongoDao() {
		// Reads the default database name from the helper's configuration under the key
		// mongodb.db.
		this.db = MongoClientHelp.getConfig().getString("mongodb.db");
		mongoClient = MongoClientHelp.getMongoClient();
	}

	/**
	 * 获得Mongodb实例
	 */
	public MongoClient getMongoClient() {
		// The local variable hides the field, so this returns whatever the helper supplies now
		// rather than the client stored at construction.
		MongoClient mongoClient = null;
		try {
			mongoClient = MongoClientHelp.getMongoClient();
		} catch (Throwable t) {
			// Any Throwable, including errors, is logged and turned into a null result, so callers
			// must check for null.
			log.error("", t);
			mongoClient = null;
		}
		return mongoClient;
	}

	/**
	 * 获得指定库实例
	 * 
	 * @param dbName
	 */
	public DB getDb(String dbName) {
		DB database = null;
		try {
			// Both null and the empty string fall back to the default database, so getDb(null) and
			// getDb("") both resolve to mongoClient.getDB(db).
			if (dbName == null || dbName.equals(""))// 如果为空，连接配置文件中db
				database = mongoClient.getDB(db);
			else
				database = mongoClient.getDB(dbName);

		} catch (Throwable t) {
			log.error("", t);
			database = null;
		}
		return database;
	}

	/**
	 * 获得具体集合
	 * 
	 * @param collectionName
	 */
	public DBCollection getColls(String collectionName) {
		DBCollection collection;
		try {
			// Always resolves against the current default database; the two-argument overload is
			// needed to reach another one.
			collection = mongoClient.getDB(db).getCollection(collectionName);
		} catch (Throwable t) {
			log.error("", t);
			collection = null;
		}
		return collection;
	}

	/**
	 * 获得具体库中的集合
	 * 
	 * @param dataBaseName
	 * @param collectionName
	 */
	public DBCollection getColls(String dataBaseName, String collectionName) {
		DBCollection collection = null;
		try {
			// StringUtils.isEmpty treats null and "" alike, so either one selects the default
			// database.
			if (StringUtils.isEmpty(dataBaseName)) {
				collection = mongoClient.getDB(db).getCollection(
						collectionName);
			} else {
				collection = mongoClient.getDB(dataBaseName).getCollection(
						collectionName);
			}
		} catch (Throwable t) {
			log.error("", t);
			collection = null;
		}
		return collection;
	}

	/**
	 * 获得具体集合中指定字段不同值的数量
	 * 
	 * @param collectionName
	 * @param columnName
	 * @param queryDbObject
	 */
	public int getCount(String collectionName, String columnName,
			DBObject queryDbObject) {
		// There is no try block here, so driver failures reach the caller instead of becoming a
		// null or -1 result.
		DBCollection collection = mongoClient.getDB(db).getCollection(
				collectionName);

		// Counts distinct values rather than documents: if three matching documents hold column
		// values 1, 1 and 2, distinct returns [1, 2] and the result is 2.
		return collection.distinct(columnName, queryDbObject).size();

	}

	/**
	 * 查询单一记录<br>
	 * 
	 * @param collectionName
	 * @param queryDbObject
	 * @param dbFieldsDbObject
	 */
	public DBObject findOne(String collectionName, DBObject queryDbObject,
			DBObject dbFieldsDbObject) {
		DBObject dbObject;
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			// Returns the first matching document with only the selected fields; null means either
			// no match or a logged failure.
			dbObject = collection.findOne(queryDbObject, dbFieldsDbObject);
		} catch (Throwable t) {
			log.error("", t);
			dbObject = null;
		}
		return dbObject;
	}

	/**
	 * 查询记录<br>
	 * 
	 * @param collectionName
	 * @param queryDbObject
	 * @param dbFieldsDbObject
	 */
	public DBCursor find(String collectionName, DBObject queryDbObject,
			DBObject dbFieldsDbObject) {
		DBCursor dbCursor = null;
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			// The cursor is returned unread, so the caller owns iterating it; null signals a
			// logged failure.
			dbCursor = collection.find(queryDbObject, dbFieldsDbObject);
		} catch (Throwable t) {
			log.error("", t);
			dbCursor = null;
		}
		return dbCursor;
	}

	/**
	 * Removes one matching document and returns it; exceptions are not caught here, unlike in find
	 * and findOne.
	 */
	public DBObject findAndRemove(String collectionName, DBObject queryDbObject) {
		DBCollection collection = mongoClient.getDB(db).getCollection(
				collectionName);
		return collection.findAndRemove(queryDbObject);
	}

	/**
	 * 查询记录<br>
	 * 
	 * @param collectionName
	 * @param queryDbObject
	 * @param dbFieldsDbObject
	 * @param classOfT
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject,
			DBObject dbFieldsDbObject, Class<T> classOfT) {
		// An empty list means nothing matched; null means the query or the conversion failed and
		// was logged.
		List<T> listResult = new ArrayList<T>();
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			DBCursor dbCursor = null;
			// 查询条件和字段都为空时默认查询1000条记录
			if (dbFieldsDbObject == null && queryDbObject == null) {
				// With neither a filter nor a projection, at most defaultLimit (1000) documents
				// are read; any non-null argument removes that cap.
				dbCursor = collection.find().limit(defaultLimit);
			} else {
				dbCursor = collection.find(queryDbObject, dbFieldsDbObject);
			}
			while (dbCursor.hasNext()) {
				DBObject dbObject = dbCursor.next();
				// Each document is serialized to JSON and read back as classOfT; a value Gson
				// cannot convert throws, and the catch then discards the whole list and returns
				// null.
				listResult.add(gson.fromJson(gson.toJson(dbObject), classOfT));
			}
		} catch (Throwable t) {
			log.error("", t);
			listResult = null;
		}
		return listResult;
	}

	/**
	 * Same query rules as the typed overload, but returns the driver's DBObjects without Gson
	 * conversion; null again marks a logged failure.
	 */
	public List<DBObject> findList(String collectionName,
			DBObject queryDbObject, DBObject dbFieldsDbObject) {
		List<DBObject> dbObjects = new ArrayList<DBObject>();
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			DBCursor dbCursor = null;
			// 查询条件和字段都为空时默认查询1000条记录
			if (dbFieldsDbObject == null && queryDbObject == null) {
				dbCursor = collection.find().limit(defaultLimit);
			} else {
				dbCursor = collection.find(queryDbObject, dbFieldsDbObject);
			}
			while (dbCursor.hasNext()) {
				DBObject dbObject = dbCursor.next();
				dbObjects.add(dbObject);
			}
		} catch (Throwable t) {
			log.error("", t);
			dbObjects = null;
		}
		return dbObjects;
	}

	/**
	 * 更新数据库中的数据<br>
	 * 
	 * @param queryDbObject
	 * @param updateValueDbObject
	 * @param upsert
	 * @param multi
	 * @return 更新记录的条数
	 */
	public int update(String collectionName, DBObject queryDbObject,
			DBObject updateValueDbObject, boolean upsert, boolean multi) {
		// Stays 0 when the write result is null or reports no affected documents; -1 is kept for a
		// caught failure.
		int updatedCount = 0;
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			// upsert inserts a document when nothing matches; multi applies the change to every
			// match instead of only the first.
			WriteResult writeResult = collection.update(queryDbObject,
					updateValueDbObject, upsert, multi);
			if (null != writeResult && writeResult.getN() > 0) {
				updatedCount = writeResult.getN();// 此种方法获得updated中的数量
			}
		} catch (Throwable t) {
			log.error("", t);
			updatedCount = -1;
		}
		return updatedCount;
	}

	/**
	 * 插入一条记录<br>
	 * 
	 * @param collectionName
	 * @param insertValueDbObject
	 */
	public int insert(String collectionName, DBObject insertValueDbObject) {
		// 0 for an absent or non-positive count, -1 after a logged failure, otherwise the count
		// the driver reports.
		int insertCount = 0;
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			WriteResult writeResult = collection
					.insert(insertValueDbObject);
			if (null != writeResult && writeResult.getN() > 0) {
				insertCount = writeResult.getN();
			}
		} catch (Throwable t) {
			log.error("", t);
			insertCount = -1;
		}
		return insertCount;
	}

	/**
	 * 插入 多条记录<br>
	 * 
	 * @param collectionName
	 * @param insertValueDbObjects
	 */
	public int insertList(String collectionName,
			List<DBObject> insertValueDbObjects) {
		int insertCount = 0;
		try {
			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			// The whole list is passed to the driver in one insert call, and the same 0 / -1 /
			// count rules as insert apply.
			WriteResult writeResult = collection.insert(insertValueDbObjects);
			if (null != writeResult && writeResult.getN() > 0) {
				insertCount = writeResult.getN();
			}
		} catch (Throwable t) {
			log.error("", t);
			insertCount = -1;
		}
		return insertCount;
	}

	/**
	 * 返回默认数据库
	 */
	public String getDefalutDatabase() {
		return this.db;
	}

	/**
	 * 设置默认数据库
	 * 
	 * @param defalutDatabase
	 */
	public void setDefalutDatabase(String defalutDatabase) {
		// Every later call on this instance reads the field at call time, so this switches the
		// database used by all of them.
		this.db = defalutDatabase;
	}

	/**
	 * 删除符合条件的记录
	 * 
	 * @param collectionName
	 * @param query
	 */
	public boolean remove(String collectionName, DBObject query) {
		// A null or key-less query is refused with false, so this never sends a removal with an
		// empty filter, which would match every document; true only means the remove call
		// returned, not how many documents went.
		if (query != null && query.keySet().size() != 0) {
			mongoClient.getDB(db).getCollection(collectionName)
					.remove(query);
			return true;
		}
		return false;
	}

	/**
	 * 根据条件，字段，排序等获取集合信息列表
	 * 
	 * @param collectionName
	 * @param queryDbObject
	 * @param dbFieldsDbObject
	 * @param orderBy
	 * @param classOfT
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject,
			DBObject dbFieldsDbObject, Map<Object, Object> orderBy,
			Class<T> classOfT) {
		List<T> listResult = new ArrayList<T>();
		DBObject orderByDbObject = null;
		// orderBy becomes a sort document such as {score: -1, name: 1}, where 1 sorts ascending
		// and -1 descending; the map's iteration order decides key priority.
		if (orderBy != null)
			orderByDbObject = new BasicDBObject(orderBy);

		try {

			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			DBCursor dbCursor = null;
			// 查询条件和字段都为空时默认查询10条记录
			if (dbFieldsDbObject == null && queryDbObject == null) {
				// Here the unfiltered cap is 10, not defaultLimit, and the server sorts before
				// limiting, so the 10 are the first in sort order.
				if (orderByDbObject == null)
					dbCursor = collection.find().limit(10);// 默认取前10条记录
				else
					dbCursor = collection.find().sort(orderByDbObject).limit(10);// 默认取前10条记录
			} else {
				// Once a filter or projection is given there is no limit, so all matches are read
				// into memory.
				if (orderByDbObject == null)
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject);
				else
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject)
							.sort(orderByDbObject);
			}
			while (dbCursor.hasNext()) {
				DBObject dbObject = dbCursor.next();
				listResult.add(gson.fromJson(gson.toJson(dbObject), classOfT));
			}

		} catch (Throwable t) {
			log.error("", t);
			listResult = null;
		}

		return listResult;

	}

	/**
	 * 根据条件，字段，排序等获取集合信息列表
	 * 
	 * @param collectionName
	 * @param queryDbObject
	 * @param dbFieldsDbObject
	 * @param orderBy
	 * @param limit
	 * @param classOfT
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject,
			DBObject dbFieldsDbObject, Map<Object, Object> orderBy, int limit,
			Class<T> classOfT) {
		// Same as the previous overload except every branch applies the caller's limit; the driver
		// treats limit 0 as no limit.
		List<T> listResult = new ArrayList<T>();
		DBObject orderByDbObject = null;
		if (orderBy != null)
			orderByDbObject = new BasicDBObject(orderBy);

		try {

			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			DBCursor dbCursor = null;
			// 查询全部
			if (dbFieldsDbObject == null && queryDbObject == null) {
				if (orderByDbObject == null)
					dbCursor = collection.find().limit(limit);
				else
					dbCursor = collection.find().sort(orderByDbObject)
							.limit(limit);
			} else {
				// The server sorts before it limits, so limit 5 with {score: -1} yields the five
				// highest scores.
				if (orderByDbObject == null)
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject)
							.limit(limit);
				else
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject)
							.sort(orderByDbObject).limit(limit);
			}
			while (dbCursor.hasNext()) {
				DBObject dbObject = dbCursor.next();
				listResult.add(gson.fromJson(gson.toJson(dbObject), classOfT));
			}

		} catch (Throwable t) {
			log.error("", t);
			listResult = null;
		}

		return listResult;

	}

	/**
	 * 根据条件，字段，排序等获取集合信息列表,包括skip
	 * 
	 * @param collectionName
	 * @param queryDbObject
	 * @param dbFieldsDbObject
	 * @param orderBy
	 * @param skip
	 * @param limit
	 * @param classOfT
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject,
			DBObject dbFieldsDbObject, Map<Object, Object> orderBy, int skip,
			int limit, Class<T> classOfT) {
		// Pages results: skip 20 with limit 10 returns documents 21 to 30 of the sorted matches,
		// the third page of ten.
		List<T> listResult = new ArrayList<T>();
		DBObject orderByDbObject = null;
		if (orderBy != null)
			orderByDbObject = new BasicDBObject(orderBy);

		try {

			DBCollection collection = mongoClient.getDB(db).getCollection(
					collectionName);
			DBCursor dbCursor = null;
			// 查询全部
			if (dbFieldsDbObject == null && queryDbObject == null) {
				if (orderByDbObject == null)
					dbCursor = collection.find().skip(skip).limit(limit);
				else
					dbCursor = collection.find().sort(orderByDbObject)
							.skip(skip).limit(limit);
			} else {
				// Without orderBy the page boundaries follow the server's natural order, which is
				// not guaranteed to stay the same between calls.
				if (orderByDbObject == null)
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject)
							.skip(skip).limit(limit);
				else
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject)
							.sort(orderByDbObject).skip(skip).limit(limit);
			}
			while (dbCursor.hasNext()) {
				DBObject dbObject = dbCursor.next();
				listResult.add(gson.fromJson(gson.toJson(dbObject), classOfT));
			}

		} catch (Throwable t) {
			log.error("", t);
			listResult = null;
		}

		return listResult;

	}

	/**
	 * 根据条件，分组字段，统计操作，排序等进行聚合查询
	 * 
	 * @param collectionName
	 * @param match
	 * @param groupFields
	 * @param unwindFields
	 * @param optFields
	 * @param sortList
	 */
	public Iterator<DBObject> groupFindList(String collectionName,
			Map<Object, Object> match, List<String> groupFields,
			List<String> unwindFields, List<GroupOpt> optFields,
			List<SortOpt> sortList) {

		@SuppressWarnings("deprecation")
		List<DBObject> aggregationlist = new ArrayList<DBObject>();
		/** 根据条件过滤数据 **/
		if (match != null) {
			// The match map is wrapped as-is into {$match: ...}, so it must already use query
			// syntax; a null map adds no filter stage.
			DBObject matchMongo = new BasicDBObject().append("$match", match);
			aggregationlist.add(matchMongo);
		}

		/** 属性拆分合并 ****/
		List<DBObject> unwind = new ArrayList<DBObject>();
		// Unwind stages are collected here but added only after the match, giving the order match,
		// unwinds, group, sort; field tags becomes {$unwind: '$tags'}.
		if (unwindFields != null) {
			for (String unwindField : unwindFields) {
				unwind.add((DBObject) JSON.parse("{$unwind: \'$" + unwindField + "\'}"));
			}
		}

		/** 按某个字段分组 **/

		StringBuffer sb = new StringBuffer();
		// The $group stage is built as text; groupFields and optFields are read without a null
		// check, so both must be non-null.
		sb.append("{$group:{_id:");
		// One field gives a scalar key: ['city'] yields _id:'$city', before the accumulators.
		if (groupFields.size() == 1) {
			for (String groupField : groupFields) {
				sb.append("\'$").append(groupField).append("\',");
			}

		} else {
			// Several fields give a compound key named by each path's last segment:
			// ['addr.city','type'] yields _id:{city:'$addr.city',type:'$type'},.
			sb.append("{");
			for (int i = 0; i < groupFields.size(); i++) {
				String groupField = groupFields.get(i);
				String[] arr = groupField.split("\\.");

				if (i == 0)
					sb.append(arr[arr.length - 1]).append(":\'$")
							.append(groupField).append('\'');
				else
					sb.append(",").append(arr[arr.length - 1]).append(":\'$")
							.append(groupField).append('\'');
			}
			sb.append("},");
		}

		// 分组统计操作
		for (int i = 0; i < optFields.size(); i++) {
			GroupOpt opt = optFields.get(i);
			// With a column name the accumulator reads a field: newColname total, opt sum and
			// colname amount give total:{$sum:'$amount'}.
			if (opt.getColname() != null) {
				if (i == 0)
					sb.append(opt.getNewColname()).append(":")
							.append("{$").append(opt.getOpt()).append(":\'$")
							.append(opt.getColname()).append("'}");

				else
					sb.append(",").append(opt.getNewColname()).append(":")
							.append("{$").append(opt.getOpt()).append(":\'$")
							.append(opt.getColname()).append("'}");
			} else {
				// Without a column name the count value is used as a constant: cnt with opt sum
				// and count 1 gives cnt:{$sum:1}, one added per document in the group.
				if (i == 0)
					sb.append(opt.getNewColname()).append(":")
							.append("{$").append(opt.getOpt()).append(":")
							.append(opt.getCount()).append("}");
				else
					sb.append(",").append(opt.getNewColname()).append(":")
							.append("{$").append(opt.getOpt()).append(":")
							.append(opt.getCount()).append("}");
			}

		}

		// Closes both the accumulator object and the stage before the text is parsed into a
		// DBObject.
		sb.append("}}");
		// 经过分组后的数据
		DBObject averageGroup = (DBObject) JSON.parse(sb.toString());

		/** 排序 **/
		StringBuffer sortsb = null;
		DBObject sort = null;
		// SortOpt entries become one $sort stage in list order; total with an asc value of -1
		// gives {$sort : {'total':-1}}, and since it runs after grouping it sees only _id and
		// accumulator fields.
		if (sortList != null && sortList.size() > 0) {
			sortsb = new StringBuffer("{$sort : {");
			for (int i = 0; i < sortList.size(); i++) {
				SortOpt sortOpt = sortList.get(i);
				if (i == 0) {
					sortsb.append("\'").append(sortOpt.getColname()).append("\'")
							.append(":").append(sortOpt.getAsc());
				} else {
					sortsb.append(",").append("\'").append(sortOpt.getColname())
							.append("\'").append(":").append(sortOpt.getAsc());
				}

			}
			sortsb.append("}}");
			sort = (DBObject) JSON.parse(sortsb.toString());
		}

		if (!unwind.isEmpty())
			aggregationlist.addAll(unwind);
		// The group stage is always added, so this overload always groups.
		aggregationlist.add(averageGroup);
		if (sort != null)
			aggregationlist.add(sort);

		DBCollection collection = mongoClient.getDB(db).getCollection(
				collectionName);
		// Runs the assembled pipeline; the result is an iterator over the output documents, or
		// null when the driver returns no output object.
		AggregationOutput outPut = collection.aggregate(aggregationlist);
		if (outPut == null)
			return null;
		return outPut.results().iterator();
	}

	/**
	 * 
	 * 根据条件，字段，排序,截取信息列表
	 * 
	 * @param collectionName
	 * @param match
	 * @param projectFields
	 * @param groupFields
	 * @param unwindFields
	 * @param optFields
	 * @param sortList
	 */
	public Iterator<DBObject> groupFindList(String collectionName,
			Map<Object, Object> match, Map<String, Object> projectFields,
			List<String> groupFields, List<String> unwindFields,
			List<GroupOpt> optFields, List<SortOpt> sortList) {
		@SuppressWarnings("deprecation")
		List<DBObject> aggregationlist = new ArrayList<DBObject>();
		/** 根据条件过滤数据 **/
		if (match != null) {
			DBObject matchMongo = new BasicDBObject().append("$match", match);
			aggregationlist.add(matchMongo);
		}

		// Unlike the first overload, unwind stages are appended straight away, which still yields
		// match, unwinds, then group.
		if (unwindFields != null) {
			/** 属性拆分合并 ****/
			for (String unwindField : unwindFields) {
				DBObject unwind = (DBObject) JSON.parse("{$unwind: \'$" + unwindField + "\'}");
				aggregationlist.add(unwind);
			}
		}

		// Grouping is optional here: a null groupFields skips the stage and optFields is then
		// never read; when grouping, optFields must be non-null.
		if (groupFields != null) {

			/** 按某个字段分组 **/

			StringBuffer sb = new StringBuffer();
			sb.append("{$group:{_id:");
			if (groupFields.size() == 1) {
				for (String groupField : groupFields) {
					sb.append("\'$").append(groupField).append("\',");
				}

			} else {
				sb.append("{");
				for (int i = 0; i < groupFields.size(); i++) {
					String groupField = groupFields.get(i);
					String[] arr = groupField.split("\\.");

					if (i == 0)
						sb.append(arr[arr.length - 1]).append(":\'$")
								.append(groupField).append('\'');
					else
						sb.append(",").append(arr[arr.length - 1])
								.append(":\'$").append(groupField).append('\'');
				}
				sb.append("},");
			}

			// 分组统计操作
			for (int i = 0; i < optFields.size(); i++) {
				GroupOpt opt = optFields.get(i);
				if (opt.getColname() != null) {
					if (i == 0)
						sb.append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt())
								.append(":\'$").append(opt.getColname())
								.append("'}");

					else
						sb.append(",").append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt())
								.append(":\'$").append(opt.getColname())
								.append("'}");
				} else {
					if (i == 0)
						sb.append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt()).append(":")
								.append(opt.getCount()).append("}");
					else
						sb.append(",").append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt()).append(":")
								.append(opt.getCount()).append("}");
				}

			}

			sb.append("}}");
			// 经过分组后的数据
			DBObject averageGroup = (DBObject) JSON.parse(sb.toString());
			aggregationlist.add(averageGroup);
		}

		/** 截取相关信息 **/
		StringBuffer psb = new StringBuffer();
		// projectFields must be non-null; each entry is written as key:value using the value's
		// string form, so {name=1, total=1} gives {$project:{name:1,total:1}}.
		psb.append("{$project:{");
		Iterator<Map.Entry<String, Object>> it = projectFields.entrySet()
				.iterator();
		int pi = 0;
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			// pi counts entries so a comma follows all but the last: with two entries, pi 0 is
			// below 1 and gets a comma, pi 1 does not.
			if (pi++ < projectFields.size() - 1) {
				psb.append(entry.getKey()).append(":").append(entry.getValue())
						.append(",");
			} else {
				psb.append(entry.getKey()).append(":").append(entry.getValue());
			}
		}
		psb.append("}}");
		DBObject projectGroup = (DBObject) JSON.parse(psb.toString());
		// The projection always follows the optional group stage, so when grouping is on it names
		// group outputs such as _id or accumulator fields.
		aggregationlist.add(projectGroup);

		/** 排序 **/
		StringBuffer sortsb = null;
		DBObject sort = null;
		if (sortList != null && sortList.size() > 0) {
			sortsb = new StringBuffer("{$sort : {");
			for (int i = 0; i < sortList.size(); i++) {
				SortOpt sortOpt = sortList.get(i);
				if (i == 0) {
					sortsb.append("\'").append(sortOpt.getColname()).append("\'")
							.append(":").append(sortOpt.getAsc());
				} else {
					sortsb.append(",").append("\'").append(sortOpt.getColname())
							.append("\'").append(":").append(sortOpt.getAsc());
				}

			}
			sortsb.append("}}");
			sort = (DBObject) JSON.parse(sortsb.toString());
		}

		// Sorting comes after the projection, so sort keys refer to the projected documents.
		if (sort != null)
			aggregationlist.add(sort);

		DBCollection collection = mongoClient.getDB(db).getCollection(
				collectionName);
		AggregationOutput outPut = collection.aggregate(aggregationlist);
		if (outPut == null)
			return null;
		return outPut.results().iterator();
	}

	/**
	 * Same pipeline as the projecting overload, match, unwinds, optional group, project and sort,
	 * followed by a $limit stage when limit is positive.
	 */
	public Iterator<DBObject> groupFindList(String collectionName,
			Map<Object, Object> match, Map<String, Object> projectFields,
			List<String> groupFields, List<String> unwindFields,
			List<GroupOpt> optFields, List<SortOpt> sortList, int limit) {
		@SuppressWarnings("deprecation")
		List<DBObject> aggregationlist = new ArrayList<DBObject>();
		/** 根据条件过滤数据 **/
		if (match != null) {
			DBObject matchMongo = new BasicDBObject().append("$match", match);
			aggregationlist.add(matchMongo);
		}

		if (unwindFields != null) {
			/** 属性拆分合并 ****/
			for (String unwindField : unwindFields) {
				DBObject unwind = (DBObject) JSON.parse("{$unwind: \'$" + unwindField + "\'}");
				aggregationlist.add(unwind);
			}
		}

		if (groupFields != null) {

			/** 按某个字段分组 **/

			StringBuffer sb = new StringBuffer();
			sb.append("{$group:{_id:");
			if (groupFields.size() == 1) {
				for (String groupField : groupFields) {
					sb.append("\'$").append(groupField).append("\',");
				}

			} else {
				sb.append("{");
				for (int i = 0; i < groupFields.size(); i++) {
					String groupField = groupFields.get(i);
					String[] arr = groupField.split("\\.");

					if (i == 0)
						sb.append(arr[arr.length - 1]).append(":\'$")
								.append(groupField).append('\'');
					else
						sb.append(",").append(arr[arr.length - 1])
								.append(":\'$").append(groupField).append('\'');
				}
				sb.append("},");
			}

			// 分组统计操作
			for (int i = 0; i < optFields.size(); i++) {
				GroupOpt opt = optFields.get(i);
				if (opt.getColname() != null) {
					if (i == 0)
						sb.append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt())
								.append(":\'$").append(opt.getColname())
								.append("'}");

					else
						sb.append(",").append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt())
								.append(":\'$").append(opt.getColname())
								.append("'}");
				} else {
					if (i == 0)
						sb.append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt()).append(":")
								.append(opt.getCount()).append("}");
					else
						sb.append(",").append(opt.getNewColname()).append(":")
								.append("{$").append(opt.getOpt()).append(":")
								.append(opt.getCount()).append("}");
				}

			}

			sb.append("}}");
			// 经过分组后的数据
			DBObject averageGroup = (DBObject) JSON.parse(sb.toString());
			aggregationlist.add(averageGroup);
		}

		/** 截取相关信息 **/
		StringBuffer psb = new StringBuffer();
		psb.append("{$project:{");
		Iterator<Map.Entry<String, Object>> it = projectFields.entrySet()
				.iterator();
		int pi = 0;
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			if (pi++ < projectFields.size() - 1) {
				psb.append(entry.getKey()).append(":").append(entry.getValue())
						.append(",");
			} else {
				psb.append(entry.getKey()).append(":").append(entry.getValue());
			}
		}
		psb.append("}}");
		DBObject projectGroup = (DBObject) JSON.parse(psb.toString());
		aggregationlist.add(projectGroup);

		/** 排序 **/
		StringBuffer sortsb = null;
		DBObject sort = null;
		if (sortList != null && sortList.size() > 0) {
			sortsb = new StringBuffer("{$sort : {");
			for (int i = 0; i < sortList.size(); i++) {
				SortOpt sortOpt = sortList.get(i);
				if (i == 0) {
					sortsb.append("\'").append(sortOpt.getColname()).append("\'")
							.append(":").append(sortOpt.getAsc());
				} else {
					sortsb.append(",").append("\'").append(sortOpt.getColname())
							.append("\'").append(":").append(sortOpt.getAsc());
				}

			}
			sortsb.append("}}");
			sort = (DBObject) JSON.parse(sortsb.toString());
		}

		if (sort != null)
			aggregationlist.add(sort);

		/** 截取limit **/
		if (limit > 0) {
			// The limit comes after the sort, so limit 5 with a descending sort on total returns
			// the five largest groups; 0 or a negative limit adds no stage and keeps all results.
			DBObject limitm = (DBObject) JSON.parse("{$limit: " + limit + "}");
			aggregationlist.add(limitm);
		}

		DBCollection collection = mongoClient.getDB(db).getCollection(
				collectionName);
		AggregationOutput outPut = collection.aggregate(aggregationlist);
		if (outPut == null)
			return null;
		// As in the other overloads, null means the driver gave no output object; driver errors
		// are not caught here.
		return outPut.results().iterator();
	}

}
