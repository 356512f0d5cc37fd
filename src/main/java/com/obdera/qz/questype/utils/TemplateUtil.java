/*
 * Helpers that render FreeMarker templates and fill the template data map. Both process overloads
 * turn template lookup failures into a RuntimeException, but rendering errors are only printed, so
 * output may already be partly written. The setters put given values or request parameters under
 * fixed keys that templates read. setIsNotAnalysis turns an analysis flag into a yes/no decision
 * on whether a question is shown in non-analysis mode.
 */
package com.obdera.qz.questype.utils;

import com.cdeledu.qz.util.ParameterUtil;

import freemarker.core.ParseException;
import freemarker.template.Configuration;
import freemarker.template.MalformedTemplateNameException;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateNotFoundException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 初始化模板freemarker所需要的变量
 * 
 *
 */
public class TemplateUtil {
	/**
	 * 处理模板
	 * 
	 * @param response
	 *            : http相应
	 * @param cfg
	 *            : 模板配置信息
	 * @param ftl
	 *            : ftl文件
	 * @param data
	 *            : 哈希表
	 */
	public static void process(HttpServletResponse response, Configuration cfg, String ftl, Map<String, Object> data) {
		// 加载模板并处理
		Template t = null;
		try {
			t = cfg.getTemplate(ftl);
		} catch (TemplateNotFoundException e) {
			throw new RuntimeException(e);
		} catch (MalformedTemplateNameException e) {
			throw new RuntimeException(e);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		// 发送相应
		response.setContentType("text/html; charset=" + LoadProp.getInstance().getString("encoding"));
		// The content type is set before getWriter, so the charset from the encoding key of the
		// static resource config applies to the writer.
		try {
			PrintWriter out = response.getWriter();
			t.process(data, out);
		} catch (TemplateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理模板
	 * 
	 * @param out
	 *            : jsp out
	 * @param cfg
	 *            : 模版配置信息
	 * @param ftl
	 *            : ftl文件
	 * @param data
	 *            : 哈希表
	 */
	public static void process(Writer out, Configuration cfg, String ftl, Map<String, Object> data) {
		// 加载模板并处理
		Template t = null;
		try {
			t = cfg.getTemplate(ftl);
		} catch (TemplateNotFoundException e) {
			throw new RuntimeException(e);
		} catch (MalformedTemplateNameException e) {
			throw new RuntimeException(e);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		try {
			// No content type is set here; the caller's writer, such as the JSP out, is used as it
			// is.
			t.process(data, out);
		} catch (TemplateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 设置js和css引用的版本号
	 * @param data
	 * @param staticversion
	 */
	public static void setRecourseVersion(Map<String, Object> data, String staticversion) {
		// Both keys get the same value, so JS and CSS references share one version string.
		data.put("jsversion", staticversion);
		data.put("cssversion", staticversion);
	}
	
	/**
	 * 设置js和css引用的版本号
	 * @param data
	 * @param request
	 */
	public static void setRecourseVersion(Map<String, Object> data, HttpServletRequest request) {
		data.put("jsversion", ParameterUtil.getParameter("staticversion", request));
		data.put("cssversion", ParameterUtil.getParameter("staticversion", request));
	}
	
	/**
	 * 设置资源文件位置
	 * @param data
	 * @param _resfileLoc
	 */
	public static void setRecoursePath(Map<String, Object> data, String _resfileLoc) {
		data.put("_resfileLoc", _resfileLoc);
	}
	
	/**
	 * 设置项目路径名
	 * @param data
	 * @param _currConText
	 */
	public static void setQzPath(Map<String, Object> data, String _currConText) {
		data.put("_currConText", _currConText);
	}
	
	/**
	 * 设置js和css引用的版本号,资源文件位置,项目路径名
	 * @param data
	 * @param request
	 */
	public static void setRecoursePath(Map<String, Object> data, HttpServletRequest request) {
		// Sets all four keys at once. The context path also comes from the _currConText request
		// parameter, not from request.getContextPath().
		data.put("jsversion", ParameterUtil.getParameter("staticversion", request));
		data.put("cssversion", ParameterUtil.getParameter("staticversion", request));
		data.put("_resfileLoc", ParameterUtil.getParameter("_resfileLoc", request));
		data.put("_currConText", ParameterUtil.getParameter("_currConText", request));
	}
	
	/**
	 * 设置非解析模式(用于编辑和工具箱答案)
	 * @param request
	 * @param questionID
	 */
	public static boolean setIsNotAnalysis(HttpServletRequest request, Integer questionID) {
		Integer isAnalysisFlag = ParameterUtil.getInteger("isAnalysisFlag", request);
		// A missing flag or 0 means non-analysis mode for every question, and 1 means analysis
		// mode for every question.
		if (isAnalysisFlag == null || isAnalysisFlag == 0) {
			return true;
		} else {
			if (isAnalysisFlag == 1) {
				return false;
			} else {
				Integer editQuesID = ParameterUtil.getInteger("editQuesID", request); 
				
				// With flag 2, only the question whose ID equals the editQuesID parameter is in
				// non-analysis mode; that parameter must be present, since it is unboxed.
				if (isAnalysisFlag == 2 && questionID.intValue() == editQuesID.intValue()) {
					return true;
				} else {
					String noEditQuesIDs = ParameterUtil.getParameter("noEditQuesIDs", request);
					// With flag 3, every question not listed in the comma-separated noEditQuesIDs
					// qualifies. Wrapping both sides in commas matches whole IDs only: for ID 5
					// and "15,25", ",15,25," contains no ",5,", so the result is true.
					if (isAnalysisFlag == 3 && !("," + noEditQuesIDs + ",").contains("," + questionID + ",")) {
						return true;
					}
				}
			}
		}
		
		// Any other flag value, or a flag 2 or 3 that does not match, falls through to false.
		return false;
	}
	
	/**
	 * 设置非解析模式(用于编辑和工具箱答案)
	 * @param isAnalysisFlag
	 * @param editQuesID
	 * @param noEditQuesIDs
	 * @param questionID
	 */
	public static boolean setIsNotAnalysis(Integer isAnalysisFlag, Integer editQuesID, String noEditQuesIDs, Integer questionID) {
		// Same decision as the request overload, taking the values directly; editQuesID is unboxed
		// only when the flag is 2.
		if (isAnalysisFlag == null || isAnalysisFlag == 0) {
			return true;
		} else {
			if (isAnalysisFlag == 1) {
				return false;
			} else if (isAnalysisFlag == 2 && questionID.intValue() == editQuesID.intValue()) {
				return true;
			} else if (isAnalysisFlag == 3 && !("," + noEditQuesIDs + ",").contains("," + questionID + ",")) {
				return true;
			}
		}
		
		return false;
	}
}
