/*
 * JSP tag that renders the upload button, but only for question type 11. It takes the shared
 * FreeMarker configuration, fills a new data map with common values and the request context path,
 * and writes upload/upload.ftl to the page output.
 */
package com.obdera.qz.questype.upload;

import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;
import com.obdera.qz.utils.TagUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * 上传按钮
 * 
 *
 */
public class Upload extends QuesTypeTagSupport {
	
	public void doTag() throws JspException, IOException {
		
		/** 排错 开始 **/
		if (quesType != 11)
			return;
		/** 排错  结束 **/
		
		// 模板配置
		cfg = LoadTemplate.getInstance();
		// 创建根哈希表
		Map<String, Object> root = new HashMap<String, Object>();
		commonSet(root);
		
		HttpServletRequest request = TagUtils.getRequest((PageContext) getJspContext());
		TemplateUtil.setQzPath(root, request.getContextPath());
		
		TemplateUtil.process(getJspContext().getOut(), cfg, "upload/upload.ftl", root);
	}

}
