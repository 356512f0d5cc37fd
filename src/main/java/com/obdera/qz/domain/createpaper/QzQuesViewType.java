/*
 * Bean for one row of the question view type table, holding the ID, name and short type code.
 */
package com.obdera.qz.domain.createpaper;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * "QZ_QUES_VIEW_TYPE"表模型
 */
public class QzQuesViewType implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable when fields are added.
	 */
	private static final long serialVersionUID = 1658400329092146660L;

	/**
	 * 视图类型ID
	 */
	private Integer viewTypeID;

	/**
	 * 视图类型名称
	 */
	private String viewTypeName;

	/**
	 * 类型
	 */
	private Short type;

	public Integer getViewTypeID() {
		return viewTypeID;
	}

	public void setViewTypeID(Integer viewTypeID) {
		this.viewTypeID = viewTypeID;
	}

	public String getViewTypeName() {
		return viewTypeName;
	}

	public void setViewTypeName(String viewTypeName) {
		this.viewTypeName = viewTypeName;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	/**
	 * Builds its text by reflection, so any field added later shows up without changing this
	 * method.
	 */
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

}
