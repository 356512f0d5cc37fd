/*
 * Sends paper-record queries to one of three storage backends, chosen afresh on every call from
 * the static supportMongo flag. Most methods just forward their arguments, but several first guard
 * against null or empty input or fill in default sort settings. A null flag uses the instance
 * returned by UserRecord4Mongo.getInstance(), "0" builds a new UserRecord4Sqlserver, and any other
 * value builds a new UserRecord4Sqlite for that single call. Because the flag is public shared
 * state read at call time, it should be set before any query runs, and changing it switches all
 * later calls to the new backend. getMaxNum parses its numeric keys from string map values, and
 * getUserRecord adds formatted time strings to the map it gets back.
 */
package com.obdera.qz.simpaper.util;

import com.obdera.qz.simpaper.service.IUserRecord;
import com.obdera.qz.simpaper.service.UserRecord4Mongo;
import com.obdera.qz.simpaper.service.UserRecord4Sqlite;
import com.obdera.qz.simpaper.service.UserRecord4Sqlserver;
import com.cdeledu.qz.util.DateUtil;
import com.cdeledu.qz.util.tuple.TwoTuple;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * @Description: 记录查询工具类
 */
public class UserRecord {

    /**
     * Backend switch read by each method once it reaches its backend call: null selects the Mongo
     * instance, "0" selects SQL Server, and any other non-null string such as "1" selects SQLite.
     */
    public static String supportMongo = null;

    /**
     * 获取试卷得分结果集
     * 
     * @param conditions
     * @return
     * @throws Exception
     */
    public static int getSimPaperScoreCount2(Map conditions) throws Exception {
        int count = 0;
        // A null or empty conditions map returns 0 without creating or calling any backend; only a
        // non-empty map reaches the selection below.
        if (conditions != null && conditions.size() != 0) {
            IUserRecord u = null;
            if (supportMongo == null) {
                u = UserRecord4Mongo.getInstance();
            } else {
                if (supportMongo.equals("0")) {
                    u = new UserRecord4Sqlserver();
                } else {
                    // 修改调用sqlite
                    u = new UserRecord4Sqlite();
                }
            }
            count = u.getSimPaperScoreCount2(conditions);
            return count;
        }
        return count;
    }

    /**
     * 获取试卷得分结果集
     * 
     * @param conditions
     * @return
     */
    public static int getSimPaperScoreCount(Map conditions) {
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        // conditions is passed through unchecked, so a null or empty map reaches the backend as
        // is.
        return u.getSimPaperScoreCount(conditions);
    }

    /**
     * 获取递交次数
     */
    public static int getMaxNum(Map conditions) {
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        int maxNum = 0;
        // These reads run before the try block, so a null map or a non-String value under
        // paperViewID or chapterID throws out of the method instead of returning 0; a missing key
        // becomes "".
        String paperViewIDStr = StringUtils.defaultString((String) conditions
                .get("paperViewID"));
        String chapterIDStr = StringUtils.defaultString((String) conditions
                .get("chapterID"));
        Integer userID, siteCourseID, paperType;
        try {
            // Proceeds only when paperViewID is non-blank and chapterID is blank: for example
            // paperViewID "12" with no chapterID continues, while chapterID "5" returns 0 at once.
            if (!StringUtils.isNotBlank(paperViewIDStr)
                    || !StringUtils.isBlank(chapterIDStr)) {
                return maxNum;
            }
            String userIDStr = StringUtils.defaultString((String) conditions
                    .get("userID"));
            // An empty or non-numeric userID, siteCourseID or paperType makes Integer.valueOf
            // throw NumberFormatException, which the catch below turns into a result of 0.
            userID = Integer.valueOf(userIDStr);
            String siteCourseIDStr = StringUtils.defaultString((String) conditions
                    .get("siteCourseID"));
            siteCourseID =Integer.valueOf(siteCourseIDStr);
            String paperTypeStr = StringUtils.defaultString((String) conditions
                    .get("paperType"));
            paperType = Integer.valueOf(paperTypeStr);
            
            // Only the parsed userID, siteCourseID and paperType reach the backend; paperViewID
            // serves only as the gate above.
            maxNum = u.getMaxNum(userID,siteCourseID,paperType);
        } catch (Exception e1) {
            // Any parse or backend failure is printed and the method returns the initial 0, so
            // callers cannot tell a failure from a count of zero.
            e1.printStackTrace();
        }
        return maxNum;
    }

    /**
     * 获取用户用户信息
     * 
     * @param simPaperID
     * @return
     */
    public static Map getUserRecord(Integer simPaperID) {
        // A null simPaperID returns null without touching any backend.
        if (simPaperID != null) {
            IUserRecord u = null;
            if (supportMongo == null) {
                u = UserRecord4Mongo.getInstance();
            } else {
                if (supportMongo.equals("0")) {
                    u = new UserRecord4Sqlserver();
                } else {
                    // 修改调用sqlite
                    u = new UserRecord4Sqlite();
                }
            }
            Map map = u.getUserRecord(simPaperID);
            // spendTime must be present as an Integer, since the cast and the later negation
            // depend on it; it is a count of seconds turned into a readable duration.
            map.put("spendTimeStr", DateUtil.secondsToTime((Integer) map.get("spendTime")));
            Date createTime = null;
            // createTime comes back as a String, parsed with transferDate4Mongo, or as a Date,
            // depending on which backend filled the map.
            if (map.get("createTime") instanceof String) {
                createTime = DateUtil.transferDate4Mongo((String) map.get("createTime"));
            } else {
                createTime = (Date) map.get("createTime");
            }
            map.put("createTimeStr", DateUtil.getStringDay(createTime));
            if (map.get("startTime") == null) {
                // With no stored startTime, the start is derived as createTime minus spendTime
                // seconds; for example created at 10:30:00 with spendTime 600 gives 10:20:00.
                Date startTime = DateUtil.getAddSecondDay(createTime, -1 * (Integer) map.get("spendTime"));
                map.put("startTimeStr", DateUtil.getStringDay(startTime));
            } else {
                // A stored startTime is formatted the same way as createTime, after parsing if it
                // is a String.
                if (map.get("startTime") instanceof String) {
                    map.put("startTimeStr", DateUtil.getStringDay(DateUtil.transferDate4Mongo((String) map.get("startTime"))));
                } else {
                    map.put("startTimeStr", DateUtil.getStringDay((Date) map.get("startTime")));
                }
            }
            return map;
        }
        return null;
    }

    /**
     * 获取记录条数
     * 
     * @param conditions
     * @return
     */
    public static int getRecordCount(Map conditions) {
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        return u.getRecordCount(conditions);
    }

    /**
     * 获取页面试卷日志
     * 
     * @param isChapterExam
     * @param condition
     * @param pageNumStart
     * @param limit
     * @param orderByStr
     * @param ascdesc
     * @param classOfT
     * @return
     */
    public static <T> List<T> getRecordList(boolean isChapterExam, Map condition, int pageNumStart, int limit,
            String orderByStr, Integer ascdesc, Class<T> classOfT) {
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        // A blank sort column falls back to "simPaperID" and a null direction to -1, so the
        // backend always receives both values.
        if (StringUtils.isBlank(orderByStr)) {
            orderByStr = "simPaperID";
        }
        if (ascdesc == null) {
            ascdesc = -1;
        }
        return u.getRecordList(isChapterExam, condition, pageNumStart, limit, orderByStr, ascdesc, classOfT);
    }

    /**
     * 获取做题错误列表
     */
    public static <T> List<T> getWrongList(Map condition, int pageNumStart, int limit,
            String orderByStr, Integer ascdesc, Class<T> classOfT) {
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        // Same defaults as getRecordList: "simPaperID" when the sort column is blank and -1 when
        // the direction is null.
        if (StringUtils.isBlank(orderByStr)) {
            orderByStr = "simPaperID";
        }
        if (ascdesc == null) {
            ascdesc = -1;
        }
        return u.getWrongList(condition, pageNumStart, limit, orderByStr, ascdesc,
                classOfT);
    }   

    /**
     * 取得平均得分
     * 
     * @param paperType
     * @return
     */
    public static double getAvgScore(Integer userID, Integer siteCourseID, Integer paperType) {
        // Any null argument returns an average of 0 without creating or calling a backend.
        if (userID == null || siteCourseID == null || paperType == null) {
            return 0;
        }
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        return u.getAvgScore(userID, siteCourseID, paperType);
    }

    /**
     * 求平均得分
     * 
     * @param userID
     * @param siteCourseID
     * @param paperTypeSet
     * @return
     */
    public static double getAvgScore(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
        // A null or empty paperTypeSet also returns 0, so the backend only ever sees at least one
        // paper type.
        if (userID == null || siteCourseID == null || paperTypeSet == null || paperTypeSet.size() == 0) {
            return 0;
        }
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        return u.getAvgScore(userID, siteCourseID, paperTypeSet);
    }

    /**
     * 取得正确率和正确数
     * 
     * @param userID
     * @param siteCourseID
     * @param paperType
     * @return
     */
    public static TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Integer paperType) {
        // Unlike getAvgScore, missing arguments return null rather than a tuple, so callers must
        // check for null before reading either value.
        if (userID == null || siteCourseID == null || paperType == null) {
            return null;
        }
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        return u.getRightNum(userID, siteCourseID, paperType);
    }

    /**
     * 获得正确率和正确数
     * 
     * @param userID
     * @param siteCourseID
     * @param paperTypeSet
     * @return
     */
    public static TwoTuple<Double, Double> getRightNum(Integer userID, Integer siteCourseID, Set<Integer> paperTypeSet) {
        // A null or empty paperTypeSet returns null as well, so this overload also needs a null
        // check by its callers.
        if (userID == null || siteCourseID == null || paperTypeSet == null || paperTypeSet.size() == 0) {
            return null;
        }
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        return u.getRightNum(userID, siteCourseID, paperTypeSet);
    }

    /**
     * 删除某条试卷记录
     * 
     * @param simPaperID
     */
    public static void deleteRecord(int simPaperID) throws Exception {
        IUserRecord u = null;
        if (supportMongo == null) {
            u = UserRecord4Mongo.getInstance();
        } else {
            if (supportMongo.equals("0")) {
                u = new UserRecord4Sqlserver();
            } else {
                // 修改调用sqlite
                u = new UserRecord4Sqlite();
            }
        }
        // No argument check happens here; any exception from the chosen backend reaches the caller
        // through the declared throws clause.
        u.deleteRecord(simPaperID);
    }
}
