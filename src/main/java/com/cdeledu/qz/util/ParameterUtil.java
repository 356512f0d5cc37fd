package com.cdeledu.qz.util;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

import com.google.gson.Gson;

/**
 * 请求参数与json转换
 */
public class ParameterUtil {

	/**
	 * Gson is thread-safe, so one shared instance serves all calls.
	 */
	private static Gson gson = new Gson();

	public static String getParameter(String name, HttpServletRequest request) {
		return request.getParameter(name);
	}

	public static Integer getInteger(String name, HttpServletRequest request) {
		// Blank or non-numeric input gives null instead of an exception. " 12 " gives 12.
		String value = StringUtils.trimToNull(request.getParameter(name));
		try {
			return value == null ? null : Integer.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Byte getByte(String name, HttpServletRequest request) {
		String value = StringUtils.trimToNull(request.getParameter(name));
		try {
			// Values outside -128..127, such as "200", also give null.
			return value == null ? null : Byte.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static String object2JsonStr(Object object) {
		return gson.toJson(object);
	}

	public static Object jsonStr2Object(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
