/*
 * Tag that emits the script block for the paper analysis view by rendering
 * paper/loadPaperAnaJS.ftl. doTag fills in defaults for its two flags and the paper-show source.
 * PaperShowService then adds its entries to the same data map from the page context. The request
 * context path, resource version and resource path are added before the single render call.
 */
package com.obdera.qz.paper.loadjs;

import com.obdera.qz.paper.loadjs.service.PaperShowService;
import com.obdera.qz.questype.tag.SimpleTemplateTagSupport;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;
import com.obdera.qz.utils.TagUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

public class LoadPaperAnaJS extends SimpleTemplateTagSupport{
	
	private Boolean needPaperShow;// 是否需要显示PaperShow
	
	private Boolean formSubmit; // 是否需要form提交
	

	private String paperShowResource;// paperShow配置的资源来源
	
	public void doTag() throws JspException, IOException {

		this.cfg=LoadTemplate.getInstance();
		Map<String, Object> data = new HashMap<String, Object>();
		
		// Defaults are written back into the fields before they go into the map, so the template
		// never receives null for these two flags.
		if(needPaperShow==null){
			needPaperShow=true;
		}
		
		if(formSubmit==null){
			formSubmit=false;
		}
		
		data.put("needPaperShow", needPaperShow);
		data.put("formSubmit", formSubmit);
		
		// A blank value (null, empty or whitespace) falls back to "attr", whereas LoadPaperJS and
		// LoadPaperOneJS fall back to "param".
		if(StringUtils.isBlank(paperShowResource)){
			paperShowResource="attr";
		}
		PaperShowService.setPaperShow(paperShowResource, data, (PageContext)this.getJspContext());
		
		// The cast throws ClassCastException if the tag's context is not a PageContext.
		HttpServletRequest request=TagUtils.getRequest((PageContext)this.getJspContext());
		TemplateUtil.setQzPath(data, request.getContextPath());
		TemplateUtil.setRecourseVersion(data, this.staticversion);
		TemplateUtil.setRecoursePath(data, this._resfileLoc);
		TemplateUtil.process(
				this.getJspContext().getOut(), cfg, "paper/loadPaperAnaJS.ftl", data);

	}


	public Boolean getNeedPaperShow() {
		return needPaperShow;
	}


	public void setNeedPaperShow(Boolean needPaperShow) {
		this.needPaperShow = needPaperShow;
	}


	public Boolean getFormSubmit() {
		return formSubmit;
	}


	public void setFormSubmit(Boolean formSubmit) {
		this.formSubmit = formSubmit;
	}
	
	public String getPaperShowResource() {
		return paperShowResource;
	}


	public void setPaperShowResource(String paperShowResource) {
		this.paperShowResource = paperShowResource;
	}
}
