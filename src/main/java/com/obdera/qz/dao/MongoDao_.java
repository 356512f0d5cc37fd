/*
 * Wraps a MongoDB database behind the legacy driver API, offering typed and untyped finds, counts,
 * inserts, updates, removals and aggregation pipelines built from simple option lists. Every data
 * method first resolves its collection through getColls, which keeps the most recently used
 * collection in one instance field and swaps it when a different database or collection is asked
 * for. Most methods catch any Throwable, log it and return null or -1 instead of throwing, while
 * getCount, findAndRemove, remove and both groupFindList methods let errors propagate. Typed
 * results are produced by serialising each document to JSON with Gson and reading it back as the
 * requested class.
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

public class MongoDao_ {
	private static Logger log = Logger.getLogger(MongoDao_.class);
	/**
	 * Cap applied by the four-argument and untyped findList overloads when both the query and the
	 * field projection are null, so an unfiltered scan returns at most 1000 documents.
	 */
	private static int defaultLimit = 1000;
	/**
	 * Applied to every collection handed out by getColls, so reads go to a secondary when one is
	 * available and to the primary otherwise.
	 */
	private ReadPreference preference = ReadPreference.secondaryPreferred();
	
	/**
	 * Default database name, used whenever a caller passes no database; also part of the cache key
	 * checked in getColls.
	 */
	private String db;

	protected Gson gson = new Gson();

	private MongoClient mongoClient = null;

	/**
	 * Single-slot cache of the last resolved collection, shared by all methods; it is replaced
	 * whenever a call names a different database-qualified collection.
	 */
	private DBCollection collection;

	public MongoDao_(String db) {
		this.db = db;
		mongoClient = MongoClientHelp.getMongoClient();
	}

	/**
	 * Takes the default database name from the mongodb.db configuration key rather than from the
	 * caller.
	 */
	public MongoDao_() {
		this.db = MongoClientHelp.getConfig().getString("mongodb.db");
		mongoClient = MongoClientHelp.getMongoClient();
	}

	/**
	 * Asks the helper for a client on each call instead of returning the client stored in the
	 * constructor; returns null if the helper throws.
	 */
	public MongoClient getMongoClient(){
		try {
			return MongoClientHelp.getMongoClient();
		} catch (Throwable t) {
			log.error("", t);
			return null;
		}
	}
	
	/**
	 * A null or empty name selects the default database, so getDb(null) and getDb("") behave the
	 * same.
	 */
	public DB getDb(String dbName) {
		try {
			if (dbName == null || dbName.equals("")) {
				return mongoClient.getDB(db);
			} else {
				return mongoClient.getDB(dbName);
			}
		} catch (Throwable t) {
			log.error("", t);
			return null;
		}
	}

	/**
	 * Resolves a collection in the default database and reuses the cached one when its full name
	 * already equals db + "." + collectionName; for example, with db "qz", asking twice for
	 * "orders" builds the handle once, but alternating "orders" and "users" rebuilds it on every
	 * call.
	 */
	public DBCollection getColls(String collectionName) {
		try {
			if (collection == null || !collection.getFullName().equals(db + "." + collectionName)) {
				// Read preference is set only when a new handle is built, which is enough because
				// a reused handle keeps the setting from its first resolution.
				collection = this.getDb(db).getCollection(collectionName);
				collection.setReadPreference(preference);
				
			}

			return collection;
		} catch (Throwable t) {
			log.error("", t);
			return null;
		}
	}

	/**
	 * Same caching as the single-argument form, but an empty or null dataBaseName falls back to
	 * the default database both in the cache comparison and in the lookup, so the two stay
	 * consistent.
	 */
	public DBCollection getColls(String dataBaseName, String collectionName) {
		try {
			if (collection == null || !collection.getFullName().equals((StringUtils.isEmpty(dataBaseName) ? db : dataBaseName) + "." + collectionName)) {
				if (StringUtils.isEmpty(dataBaseName)) {
					collection = this.getDb(db).getCollection(collectionName);
				} else {
					collection = this.getDb(dataBaseName).getCollection(collectionName);
				}
				collection.setReadPreference(preference);
			}

			return collection;
		} catch (Throwable t) {
			log.error("", t);
			return null;
		}
	}

	/**
	 * Counts distinct values of columnName among matching documents, not the documents themselves;
	 * three documents whose status values are "a", "a" and "b" give 2.
	 */
	public int getCount(String collectionName, String columnName, DBObject queryDbObject) {
		DBCollection collection = getColls(collectionName);
		return collection.distinct(columnName, queryDbObject).size();
	}

	public DBObject findOne(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject) {
		try {
			DBCollection collection = getColls(collectionName);
			return collection.findOne(queryDbObject, dbFieldsDbObject);
		} catch (Throwable t) {
			log.error("", t);
			return null;
		}
	}

	public DBCursor find(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject) {
		try {
			DBCollection collection = getColls(collectionName);
			return collection.find(queryDbObject, dbFieldsDbObject);
		} catch (Throwable t) {
			log.error("", t);
			return null;
		}
	}

	/**
	 * Removes and returns one matching document; unlike the find methods, errors from the driver
	 * are not caught here.
	 */
	public DBObject findAndRemove(String collectionName, DBObject queryDbObject) {
		return this.getColls(collectionName).findAndRemove(queryDbObject);
	}

	/**
	 * Runs the query and converts each document to classOfT via a Gson JSON round trip, so field
	 * names in the document must match the class's field names. Returns an empty list when nothing
	 * matches and null when any step throws.
	 */
	public <T> java.util.List<T> findList(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject, Class<T> classOfT) {
		List<T> listResult = new ArrayList<T>();
		try {
			DBCollection collection = getColls(collectionName);
			DBCursor dbCursor = null;
			// Only when both arguments are null is the default 1000-document cap applied; a
			// non-null query or projection returns every match.
			if (dbFieldsDbObject == null && queryDbObject == null) {
				dbCursor = collection.find().limit(defaultLimit);
			} else {
				dbCursor = collection.find(queryDbObject, dbFieldsDbObject);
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
	 * Same selection and cap rules as the typed overload, but returns the raw documents without
	 * conversion.
	 */
	public List<DBObject> findList(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject) {
		List<DBObject> dbObjects = new ArrayList<DBObject>();
		try {
			DBCollection collection = getColls(collectionName);
			DBCursor dbCursor = null;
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
	 * Returns the number of documents reported as affected, 0 when the driver gives no result or a
	 * non-positive count, and -1 when an exception occurs, so callers can tell "nothing matched"
	 * apart from "failed".
	 */
	public int update(String collectionName, DBObject queryDbObject, DBObject updateValueDbObject, boolean upsert, boolean multi) {
		try {
			DBCollection collection = getColls(collectionName);
			WriteResult writeResult = collection.update(queryDbObject, updateValueDbObject, upsert, multi);
			if (null == writeResult || writeResult.getN() <= 0) {
				return 0;
			} else {
				return writeResult.getN();
			}
		} catch (Throwable t) {
			log.error("", t);
			return -1;
		}
	}

	/**
	 * Reports the driver's affected count using the same 0 and -1 conventions as update.
	 */
	public int insert(String collectionName, DBObject insertValueDbObject) {
		try {
			DBCollection collection = getColls(collectionName);
			WriteResult writeResult = collection.insert(insertValueDbObject);
			if (null == writeResult || writeResult.getN() <= 0) {
				return 0;
			} else {
				return writeResult.getN();
			}
		} catch (Throwable t) {
			log.error("", t);
			return -1;
		}
	}

	/**
	 * Inserts the whole list in one driver call and reports the driver's affected count with the
	 * same 0 and -1 conventions.
	 */
	public int insertList(String collectionName, List<DBObject> insertValueDbObjects) {
		try {
			DBCollection collection = getColls(collectionName);
			WriteResult writeResult = collection.insert(insertValueDbObjects);
			if (null == writeResult || writeResult.getN() <= 0) {
				return 0;
			} else {
				return writeResult.getN();
			}
		} catch (Throwable t) {
			log.error("", t);
			return -1;
		}
	}

	public String getDefalutDatabase() {
		return this.db;
	}

	/**
	 * Changing the default database does not clear the cached collection, but the next getColls
	 * call compares against the new name and resolves a fresh handle.
	 */
	public void setDefalutDatabase(String defalutDatabase) {
		this.db = defalutDatabase;
	}

	/**
	 * 根据条件删除
	 */
	public boolean remove(String collectionName, DBObject query) {
		// A null or empty query is refused and false is returned, so this method never issues a
		// remove that would match every document in the collection.
		if (query != null && query.keySet().size() != 0) {
			this.getColls(collectionName).remove(query);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sorts by the orderBy map when one is given; map entries become the sort document, such as a
	 * key "time" with value -1 for newest first.
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject, Map<Object, Object> orderBy, Class<T> classOfT) {
		List<T> listResult = new ArrayList<T>();
		DBObject orderByDbObject = null;
		if (orderBy != null) {
			orderByDbObject = new BasicDBObject(orderBy);
		}
		try {
			DBCollection collection = getColls(collectionName);
			DBCursor dbCursor = null;
			// With neither query nor projection, the result is capped at 10 documents rather than
			// the default 1000; otherwise no cap is applied.
			if (dbFieldsDbObject == null && queryDbObject == null) {
				if (orderByDbObject == null) {
					dbCursor = collection.find().limit(10);
				} else {
					dbCursor = collection.find().sort(orderByDbObject).limit(10);
				}
			} else {
				if (orderByDbObject == null) {
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject);
				} else {
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject).sort(orderByDbObject);
				}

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
	 * Applies the caller's limit on every path, with sorting applied first so the limit keeps the
	 * top entries of the sorted order.
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject, Map<Object, Object> orderBy, int limit, Class<T> classOfT) {
		List<T> listResult = new ArrayList<T>();
		DBObject orderByDbObject = null;
		if (orderBy != null) {
			orderByDbObject = new BasicDBObject(orderBy);
		}
		try {
			DBCollection collection = getColls(collectionName);
			DBCursor dbCursor = null;
			if (dbFieldsDbObject == null && queryDbObject == null) {
				if (orderByDbObject == null) {
					dbCursor = collection.find().limit(limit);
				} else {
					dbCursor = collection.find().sort(orderByDbObject).limit(limit);
				}
			} else {
				if (orderByDbObject == null) {
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject).limit(limit);
				} else {
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject).sort(orderByDbObject).limit(limit);
				}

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
	 * Paging variant: sort, then skip, then limit, so page n of size s uses skip n*s and limit s,
	 * for example skip 40 and limit 20 for the third page of 20.
	 */
	public <T> List<T> findList(String collectionName, DBObject queryDbObject, DBObject dbFieldsDbObject, Map<Object, Object> orderBy, int skip, int limit, Class<T> classOfT) {
		List<T> listResult = new ArrayList<T>();
		DBObject orderByDbObject = null;
		if (orderBy != null) {
			orderByDbObject = new BasicDBObject(orderBy);
		}
		try {
			DBCollection collection = getColls(collectionName);
			DBCursor dbCursor = null;
			if (dbFieldsDbObject == null && queryDbObject == null) {
				if (orderByDbObject == null) {
					dbCursor = collection.find().skip(skip).limit(limit);
				} else {
					dbCursor = collection.find().sort(orderByDbObject).skip(skip).limit(limit);
				}
			} else {
				if (orderByDbObject == null) {
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject).skip(skip).limit(limit);
				} else {
					dbCursor = collection.find(queryDbObject, dbFieldsDbObject).sort(orderByDbObject).skip(skip).limit(limit);
				}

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
	 * 多字段查询
	 * 
	 * @param sortList
	 *            排序字段（可多个）
	 */
	public Iterator<DBObject> groupFindList(String collectionName, Map<Object, Object> match, List<String> groupFields, List<String> unwindFields, List<GroupOpt> optFields, List<SortOpt> sortList) {
		// Stages are collected here and appended in a fixed order at the end: $match, each
		// $unwind, $group, then an optional $sort.
		List<DBObject> aggregationlist = new ArrayList<DBObject>();
		if (match != null) {
			DBObject matchMongo = new BasicDBObject().append("$match", match);
			aggregationlist.add(matchMongo);
		}
		List<DBObject> unwind = new ArrayList<DBObject>();
		if (unwindFields != null) {
			for (String unwindField : unwindFields) {
				// Each unwind field becomes its own stage, so listing "items" and "items.tags"
				// unwinds both levels in that order.
				unwind.add((DBObject) JSON.parse("{$unwind: '$" + unwindField + "'}"));
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append("{$group:{_id:");
		// A single group field becomes a plain _id such as '$city'; several become an _id document
		// keyed by the last dot segment, so ["user.city","type"] yields
		// _id:{city:'$user.city',type:'$type'}. Keys are not de-duplicated, so two fields with the
		// same last segment produce repeated keys.
		if (groupFields.size() == 1) {
			for (String groupField : groupFields) {
				sb.append("'$").append(groupField).append("',");
			}
		} else {
			sb.append("{");
			for (int i = 0; i < groupFields.size(); i++) {
				String groupField = groupFields.get(i);
				String[] arr = groupField.split("\\.");
				if (i == 0) {
					sb.append(arr[arr.length - 1]).append(":'$").append(groupField).append("'");
				} else {
					sb.append(",").append(arr[arr.length - 1]).append(":'$").append(groupField).append("'");
				}
			}

			sb.append("},");
		}

		// groupFields and optFields must not be null here. An option with a column becomes an
		// accumulator on that field, for example n:{$sum:'$amount'}; without a column it uses the
		// count value, for example n:{$sum:1} to count documents per group.
		for (int i = 0; i < optFields.size(); i++) {
			GroupOpt opt = optFields.get(i);
			if (opt.getColname() != null) {
				if (i == 0) {
					sb.append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":'$").append(opt.getColname()).append("'}");
				} else {
					sb.append(",").append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":'$").append(opt.getColname()).append("'}");
				}
			} else {
				if (i == 0) {
					sb.append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":").append(opt.getCount()).append("}");
				} else {
					sb.append(",").append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":").append(opt.getCount()).append("}");
				}
			}

		}
		sb.append("}}");
		DBObject averageGroup = (DBObject) JSON.parse(sb.toString());
		StringBuffer sortsb = null;
		DBObject sort = null;
		// Sort keys are quoted so dotted names survive parsing, while the direction from getAsc is
		// written as is, for example {$sort : {'total':-1}}.
		if (sortList != null && sortList.size() > 0) {
			sortsb = new StringBuffer("{$sort : {");
			for (int i = 0; i < sortList.size(); i++) {
				SortOpt sortOpt = sortList.get(i);
				if (i == 0) {
					sortsb.append("'").append(sortOpt.getColname()).append("'").append(":").append(sortOpt.getAsc());
				} else {
					sortsb.append(",").append("'").append(sortOpt.getColname()).append("'").append(":").append(sortOpt.getAsc());
				}
			}
			sortsb.append("}}");

			sort = (DBObject) JSON.parse(sortsb.toString());

		}
		if (!unwind.isEmpty()) {
			aggregationlist.addAll(unwind);
		}
		aggregationlist.add(averageGroup);
		if (sort != null) {
			aggregationlist.add(sort);
		}

		DBCollection collection = getColls(collectionName);
		// The aggregation result is exposed as an iterator over the returned documents, or null if
		// the driver returns no output; exceptions are not caught.
		AggregationOutput outPut = collection.aggregate(aggregationlist);
		if (outPut == null) {
			return null;
		} else {
			return outPut.results().iterator();
		}
	}

	/**
	 * 可控字段查询
	 * 
	 * @param sortList
	 *            排序字段（可多个）
	 */
	public Iterator<DBObject> groupFindList(String collectionName, Map<Object, Object> match, Map<String, Object> projectFields, List<String> groupFields, List<String> unwindFields, List<GroupOpt> optFields, List<SortOpt> sortList) {
		// Like the other groupFindList, but the group stage is optional and a $project stage is
		// always added; the order is $match, each $unwind, optional $group, $project, then
		// optional $sort.
		List<DBObject> aggregationlist = new ArrayList<DBObject>();

		if (match != null) {
			DBObject matchMongo = new BasicDBObject().append("$match", match);
			aggregationlist.add(matchMongo);
		}
		if (unwindFields != null) {
			for (String unwindField : unwindFields) {
				DBObject unwind = (DBObject) JSON.parse("{$unwind: '$" + unwindField + "'}");
				aggregationlist.add(unwind);
			}
		}
		// When groupFields is null, no $group stage is added, so the pipeline can filter, unwind
		// and project ungrouped documents; optFields is only read when grouping.
		if (groupFields != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("{$group:{_id:");
			if (groupFields.size() == 1) {
				for (String groupField : groupFields) {
					sb.append("'$").append(groupField).append("',");
				}
			} else {
				sb.append("{");
				for (int i = 0; i < groupFields.size(); i++) {
					String groupField = groupFields.get(i);
					String[] arr = groupField.split("\\.");
					if (i == 0) {
						sb.append(arr[arr.length - 1]).append(":'$").append(groupField).append("'");
					} else {
						sb.append(",").append(arr[arr.length - 1]).append(":'$").append(groupField).append("'");
					}
				}

				sb.append("},");
			}

			for (int i = 0; i < optFields.size(); i++) {
				GroupOpt opt = optFields.get(i);
				if (opt.getColname() != null) {
					if (i == 0) {
						sb.append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":'$").append(opt.getColname()).append("'}");
					} else {
						sb.append(",").append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":'$").append(opt.getColname()).append("'}");
					}
				} else {
					if (i == 0) {
						sb.append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":").append(opt.getCount()).append("}");
					} else {
						sb.append(",").append(opt.getNewColname()).append(":").append("{$").append(opt.getOpt()).append(":").append(opt.getCount()).append("}");
					}
				}

			}
			sb.append("}}");

			DBObject averageGroup = (DBObject) JSON.parse(sb.toString());
			aggregationlist.add(averageGroup);
		}

		StringBuffer psb = new StringBuffer();
		psb.append("{$project:{");
		// projectFields must not be null. Each entry is written as key:value with the value's
		// string form, so {"total":1,"_id":0} becomes {$project:{total:1,_id:0}}; the counter pi
		// omits the comma after the last entry.
		Iterator<Map.Entry<String, Object>> it = projectFields.entrySet().iterator();
		int pi = 0;
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			if (pi++ < projectFields.size() - 1) {
				psb.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
			} else {
				psb.append(entry.getKey()).append(":").append(entry.getValue());
			}
		}

		psb.append("}}");
		DBObject projectGroup = (DBObject) JSON.parse(psb.toString());
		aggregationlist.add(projectGroup);
		StringBuffer sortsb = null;
		DBObject sort = null;
		if (sortList != null && sortList.size() > 0) {
			sortsb = new StringBuffer("{$sort : {");
			for (int i = 0; i < sortList.size(); i++) {
				SortOpt sortOpt = sortList.get(i);
				if (i == 0) {
					sortsb.append("'").append(sortOpt.getColname()).append("'").append(":").append(sortOpt.getAsc());
				} else {
					sortsb.append(",").append("'").append(sortOpt.getColname()).append("'").append(":").append(sortOpt.getAsc());
				}
			}
			sortsb.append("}}");

			sort = (DBObject) JSON.parse(sortsb.toString());

		}
		// Sorting runs after the projection, so sort columns must use names that exist in the
		// projected output.
		if (sort != null) {
			aggregationlist.add(sort);
		}

		DBCollection collection = getColls(collectionName);
		AggregationOutput outPut = collection.aggregate(aggregationlist);
		if (outPut == null) {
			return null;
		} else {
			return outPut.results().iterator();
		}
	}

}
