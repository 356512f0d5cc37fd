/*
 * Renders a pagination bar from a JSP simple tag. doTag fills in defaults for the current page,
 * page size and total count, then derives the total, previous, next and last page numbers. It
 * hands these, with the resource version and path, to the FreeMarker template pagination/page.ftl.
 * The normalized current page, page size and total count are written back into the tag's own
 * fields, so the getters return them after doTag has run.
 */
package com.obdera.qz.pagination;

import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;

import freemarker.template.Configuration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * 
 * <p>
 * 功能说明：jsp分页控件tag，传递了三个基本参数：currentpage,pagesize,totlecount
 * </p>
 * 
 */
public class Page extends SimpleTagSupport {
	/**
	 * Replaced by LoadTemplate.getInstance() at the start of every doTag, so a value given through
	 * setCfg does not reach the template.
	 */
	protected Configuration cfg;

	private Integer pageSize;// 分页大小

	private Integer totalCount;// 总记录数

	private Integer currentpage;// 当前页

	/**
	 * 文件路径appname
	 */
	protected  String _resfileLoc;
	/**
	 * 静态版本号
	 */
	protected  String staticversion;

	public  String get_resfileLoc(){
		return _resfileLoc;
	}

	public  void set_resfileLoc( String _resfileLoc){
		this._resfileLoc = _resfileLoc;
	}

	public  String getStaticversion(){
		return staticversion;
	}

	public  void setStaticversion( String staticversion){
		this.staticversion = staticversion;
	}

	/**
	 * Used only when no pageSize was given; a pageSize of 0 is kept as is, and the division in
	 * doTag then throws ArithmeticException.
	 */
	private Integer DEFAULT_PAPE_SIZE = 10;// 默认分页大小

	@Override
	public void doTag() throws JspException, IOException {

		cfg = LoadTemplate.getInstance();
		Map<String, Object> data = new HashMap<String, Object>();

		if (currentpage == null || currentpage < 1) {
			currentpage = 1;
		}
		if (pageSize == null) {
			pageSize = DEFAULT_PAPE_SIZE;
		}

		if (totalCount == null) {
			totalCount = 0;
		}

		// 判断总页数
		Integer totalPage = (totalCount + pageSize - 1) / pageSize;
		// The division above rounds up: 25 records at 10 per page give (25+9)/10 = 3 pages. With
		// no records totalPage is 0, so the current page is clamped to 0 here, nextPage below also
		// becomes 0, and prePage stays 1.
		if (currentpage > totalPage) {
			currentpage = totalPage;
		}

		Integer firstPage = 1;
		// 判断前一页
		Integer prePage = currentpage - 1;
		if (prePage <= 0) {
			prePage = 1;
		}

		// 判断下一页
		Integer nextPage = currentpage + 1;
		if (nextPage > totalPage.intValue()) {
			nextPage = totalPage;
		}

		// 判断最后一页
		Integer lastPage = totalPage;

		// Key names, including "totlepage", must match the names read by pagination/page.ftl.
		data.put("lastpage", lastPage);
		data.put("prepage", prePage);
		data.put("nextpage", nextPage);
		data.put("firstpage", firstPage);
		data.put("totlepage", totalPage);// 总页数
		data.put("currentpage", currentpage);
		data.put("pagesize", pageSize);
		data.put("totalcount", totalCount);
		TemplateUtil.setRecourseVersion(data, this.staticversion);
		TemplateUtil.setRecoursePath(data, this._resfileLoc);
		TemplateUtil.process(this.getJspContext().getOut(), cfg,
				"pagination/page.ftl", data);

	}

	public Configuration getCfg() {
		return cfg;
	}

	public void setCfg(Configuration cfg) {
		this.cfg = cfg;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * After doTag this returns the clamped value, which can be 0 when the total count is 0.
	 */
	public Integer getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(Integer currentpage) {
		this.currentpage = currentpage;
	}

}
