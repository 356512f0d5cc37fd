/*
 * Static helpers that cast a JSP PageContext's request to HttpServletRequest and reach its session
 * or session ID.
 */
package com.obdera.qz.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * 工具类
 * 
 *
 */
public class TagUtils {

	/**
	 * 获取session
	 * 
	 * @param pageContext
	 * @return
	 */
	public static HttpSession getSession(PageContext pageContext) {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// getSession() without an argument creates a session when none exists, so getSessionID
		// always gets an ID.
		return request.getSession();
	}

	/**
	 * 获取SessionID
	 * 
	 * @param pageContext
	 * @return
	 */
	public static String getSessionID(PageContext pageContext) {
		return getSession(pageContext).getId();
	}

	/**
	 * 获取请求
	 * 
	 * @param pageContext
	 * @return
	 */
	public static HttpServletRequest getRequest(PageContext pageContext) {
		return (HttpServletRequest) pageContext.getRequest();
	}

}
