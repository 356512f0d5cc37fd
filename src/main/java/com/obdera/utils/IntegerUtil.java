package com.obdera.utils;

import java.util.List;

public class IntegerUtil {

	/**
	 * "1,2,3" 转为 Integer 数组
	 */
	public static Integer[] string2IntegerArr(String str, String separator) {
		// Parsed by ListUtil, so blank items are skipped: "1,,2" gives [1, 2].
		List<Integer> list = ListUtil.string2IntegerList(str, separator);
		return list.toArray(new Integer[list.size()]);
	}
}
