/*
 * Servlet that renders the upload page for a fill-in answer, with POST handled exactly as GET. It
 * echoes questionID, init and an HTML-escaped fileName back into the template. It adds the date
 * from DateUtil.getToday and a security code derived from it. When init is 0 it performs the
 * upload and, for a suitable URL, adds an HTML link as newUserAnswer.
 */
package com.obdera.qz.questype.text.include;

import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;
import com.cdeledu.qz.util.DateUtil;
import com.obdera.utils.Md5;
import com.cdeledu.qz.util.ParameterUtil;
import com.cdeledu.qz.util.UploadUtil;

import freemarker.template.Configuration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 加载上传
 */

public class Upload extends HttpServlet {

	/** freemarker模板配置 */
	private Configuration cfg;

	@Override
	public void init() {
		// The template configuration is fetched once, when the servlet is initialised, and reused
		// by every request.
		cfg = LoadTemplate.getInstance();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		final Map<String, Object> data = new HashMap<String, Object>();
		data.put("questionID", ParameterUtil.getInteger("questionID", request));
		Byte init = ParameterUtil.getByte("init", request);
		data.put("init", init);
		String time = DateUtil.getToday();
		data.put("time", time);
		// The code hashes a fixed key concatenated with the same time value that is sent alongside
		// it. A receiver can therefore recompute it from time.
		data.put("securecode", Md5.Md5("YOUR_SECURE_KEY" + time, 16));
		String fileName = ParameterUtil.getParameter("fileName", request);
		fileName = fileName == null ? "" : fileName;
		// The bytes are re-read as ISO-8859-1 and decoded as UTF-8. This restores a UTF-8
		// parameter that the container read as Latin-1; for example "中" arrives as three
		// characters and becomes one.
		fileName = new String(fileName.getBytes("iso-8859-1"), "utf-8");
		data.put("fileName", escapeHtml(fileName));// 回显
		if (init.byteValue() == 0) {
			String url = UploadUtil.uploadFile(null, request);
			if (StringUtils.isNotBlank(url) && url.contains("http:")) {
				String newUserAnswer = "<a href='" + escapeHtml(url) + "' target='_bank'><font size='2px' color='blue'><b>图片</b></font></a>";
				data.put("newUserAnswer", newUserAnswer);
			}
		}
		TemplateUtil.setQzPath(data, request.getContextPath());
		TemplateUtil.setRecourseVersion(data, request);
		TemplateUtil.setRecoursePath(data, escapeHtml(ParameterUtil.getParameter("_resfileLoc", request)));
		TemplateUtil.process(response, cfg, "text/include/uploadPage.ftl", data);
	}

	/**
	 * Returns null for null input. Commons Lang escapes &, <, > and ", and apostrophes are added
	 * because values end up inside single-quoted attributes such as the href above.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return StringEscapeUtils.escapeHtml(value).replace("'", "&#39;");
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Uploads and page loads share one code path regardless of HTTP method.
		this.doGet(request, response);
	}
}
