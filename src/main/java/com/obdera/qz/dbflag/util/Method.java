/*
 * Turns a creation date into a 0/1 flag by measuring its gap to midnight at the start of today.
 */
package com.obdera.qz.dbflag.util;

import com.cdeledu.qz.util.DateUtil;

import java.util.Date;

public class Method {

	/**
	 * 创建时间距今日零点不超过两天时返回1，否则返回0
	 */
	public static Integer getDBFlag(Date createDate) {
		Integer dbFlag = 0;
		String currentDateStr=DateUtil.getToday2()+" 00:00:00";
		// Parsed with the yyyy-MM-dd HH:mm:ss pattern, so the date string must match it.
		Date currentDate=DateUtil.stringToDate(currentDateStr, "yyyy-MM-dd HH:mm:ss");
		long time = currentDate.getTime() - createDate.getTime();
		// For example, a record created yesterday at 10:00 is 14 hours before midnight, so the
		// flag is 1, while one created three days earlier gives 0. Times after midnight give a
		// negative gap and also give 1.
		if (time <= 2 * 24 * 60 * 60 * 1000) {
			dbFlag = 1;
		}
		return dbFlag;
	}

}
