package com.obdera.qz.domain.question;

import java.io.Serializable;

/**
 * 会计科目分类
 */
public class SubjectClassify implements Serializable, Comparable<SubjectClassify> {
	/** 科目ID */
	private Integer subjectClassifyID;
	/** 上级科目ID */
	private Integer parentID;
	/** 科目名称 */
	private String subjectName;
	/** 1 目录 2 叶子 */
	private Integer treeType;

	public Integer getSubjectClassifyID() {
		return subjectClassifyID;
	}

	public void setSubjectClassifyID(Integer subjectClassifyID) {
		this.subjectClassifyID = subjectClassifyID;
	}

	public Integer getParentID() {
		return parentID;
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public Integer getTreeType() {
		return treeType;
	}

	public void setTreeType(Integer treeType) {
		this.treeType = treeType;
	}

	/**
	 * Sorts by subjectClassifyID ascending. For example, IDs 3 and 7 give -4, so 3 comes first.
	 * Both IDs are unboxed, so a null ID throws NullPointerException.
	 */
	public int compareTo(SubjectClassify o) {
		return this.getSubjectClassifyID() - o.getSubjectClassifyID();
	}
}
