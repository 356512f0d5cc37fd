/*
 * Copies four JSON strings into a template model map, reading them from either request attributes
 * or request parameters. The strings describe a paper, its question types, its questions and the
 * user's answers.
 */
package com.obdera.qz.paper.loadjs.service;

import com.obdera.qz.utils.TagUtils;
import com.cdeledu.qz.util.ParameterUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class PaperShowService {
	
	public static void setPaperShow(String paperShowResource,Map<String, Object> root, PageContext pageContext) {
		// Only the exact, case-sensitive value "attr" selects attributes, and any other value
		// falls through to parameters. A null source throws NullPointerException here.
		if(paperShowResource.equals("attr")){
			setFromAttributes(root,pageContext);
		}else {
			setFromParameters(root,pageContext);
		}
	}
	
	private static void setFromParameters(Map<String, Object> root, PageContext pageContext){
		HttpServletRequest req = TagUtils.getRequest(pageContext);
		// 试卷基本信息，Json表示.
		root.put("commonInfoStr", ParameterUtil.getParameter("commonInfoStr", req));
		// 该试卷包含的题型，按题型排序.Json表示.
		root.put("quesTypeShowMapStr", ParameterUtil.getParameter("quesTypeShowMapStr", req));
		// 该试卷每道题的信息，Json表示.
		root.put("quesShowListStr",ParameterUtil.getParameter("quesShowListStr", req));
		// 用户答案信息，Json表示.
		root.put("userAnsMapStr",ParameterUtil.getParameter("userAnsMapStr", req));
	}
	
	/**
	 * Attribute values go into the map as the stored objects, not converted to strings, so the
	 * model keeps whatever type the caller set.
	 */
	private static void setFromAttributes(Map<String, Object> root, PageContext pageContext){
		HttpServletRequest req = TagUtils.getRequest(pageContext);
		// 试卷基本信息，Json表示.
		root.put("commonInfoStr", req.getAttribute("commonInfoStr"));
		// 该试卷包含的题型，按题型排序.Json表示.
		root.put("quesTypeShowMapStr", req.getAttribute("quesTypeShowMapStr"));
		// 该试卷每道题的信息，Json表示.
		root.put("quesShowListStr", req.getAttribute("quesShowListStr"));
		// 用户答案信息，Json表示.
		root.put("userAnsMapStr", req.getAttribute("userAnsMapStr"));
	}

}
