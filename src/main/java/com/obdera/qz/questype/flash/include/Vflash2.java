/*
 * Servlet that renders flash/include/vflash2.ftl to the HTTP response. init fetches the FreeMarker
 * configuration once. Each GET puts the otherPath and path request parameters and the request's
 * resource path into the model before processing the template; unlike Vflash, no questionID is
 * passed.
 */
package com.obdera.qz.questype.flash.include;

import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;
import com.cdeledu.qz.util.ParameterUtil;

import freemarker.template.Configuration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Vflash2 extends HttpServlet {
	private Configuration cfg;

	public void init() {
		this.cfg = LoadTemplate.getInstance();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("otherPath", ParameterUtil.getParameter("otherPath", request));
		data.put("path", ParameterUtil.getParameter("path", request));
		TemplateUtil.setRecoursePath(data, request);
		TemplateUtil.process(response, this.cfg, "flash/include/vflash2.ftl", data);
	}
}
