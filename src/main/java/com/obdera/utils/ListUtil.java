package com.obdera.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ListUtil {

	/**
	 * "1,2,3" 转为 Integer 列表，空项跳过
	 */
	public static List<Integer> string2IntegerList(String str, String separator) {
		List<Integer> list = new ArrayList<Integer>();
		// null input gives an empty list. A non-numeric item throws NumberFormatException.
		for (String s : StringUtils.split(StringUtils.defaultString(str), separator)) {
			if (StringUtils.isNotBlank(s)) {
				list.add(Integer.valueOf(s.trim()));
			}
		}
		return list;
	}
}
