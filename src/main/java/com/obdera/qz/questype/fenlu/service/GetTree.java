/*
 * Turns a flat list of SubjectClassify records into script-style text describing a subject tree.
 * menuTree groups leaf records (tree type 2) by parent ID, and getMapParent then adds each record
 * that already has children under its own parent. Every child list is sorted, and getTree walks
 * the result depth-first from parent ID 0, appending to a shared StringBuffer.
 */
package com.obdera.qz.questype.fenlu.service;

import com.obdera.qz.domain.question.SubjectClassify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetTree {
	public StringBuffer menuTree(List<SubjectClassify> userPriList) throws Exception {
		StringBuffer strTree = new StringBuffer("");
		Map<Integer, List<SubjectClassify>> childMap = new HashMap<Integer, List<SubjectClassify>>();
		SubjectClassify p;
		String contextPath = null;
		Integer parentID;
		// 得到每个节点的子节点
		for (int i = 0; i < userPriList.size(); i++) {
			p = userPriList.get(i);
			parentID = p.getParentID();
			if (p.getTreeType() == 2) // 所有的叶子节点
			{
				if (childMap.get(parentID) == null) {
					List<SubjectClassify> l = new ArrayList<SubjectClassify>();
					childMap.put(parentID, l);
				}
				childMap.get(parentID).add(p);
			}
		}
		Map<Integer, List<SubjectClassify>> parentMap = getMapParent(userPriList, childMap);
		Set<Map.Entry<Integer, List<SubjectClassify>>> key = parentMap.entrySet();
		for (Iterator<Map.Entry<Integer, List<SubjectClassify>>> it = key.iterator(); it.hasNext();) {
			Map.Entry<Integer, List<SubjectClassify>> entry = it.next();
			List<SubjectClassify> pl = entry.getValue();
			Collections.sort(pl);
		}
		// Records not reachable from parent ID 0 through the map are left out of the text.
		getTree(strTree, parentMap, 0, contextPath, null);
		return strTree;
	}

	public void getTree(StringBuffer strTree, Map<Integer, List<SubjectClassify>> parentMap, Integer parentID,
			String contextPath, String flag) {
		SubjectClassify p;
		List<SubjectClassify> userPriList = parentMap.get(parentID);
		try {
			if (userPriList != null) {
				for (int i = 0; i < userPriList.size(); i++) {
					p = userPriList.get(i);
					Integer subjectClassifyID = p.getSubjectClassifyID();
					// Example: record 7 named Algebra under parent 5 yields
					// tree.nodes["5,7"]="text:Algebra;method:getNodeInfo('5,7,Algebra');"; a
					// type-1 record ends with ;"; instead.
					strTree.append("tree.nodes[\"").append(p.getParentID()).append(",").append(subjectClassifyID)
							.append("\"]=\"text:").append(nullToString(p.getSubjectName()));

					if (p.getTreeType() == 2) // 叶子结点
					{
						strTree.append(";method:getNodeInfo('").append(p.getParentID()).append(",")
								.append(p.getSubjectClassifyID()).append(",").append(p.getSubjectName())
								.append("');\";");
					} else if (p.getTreeType() == 1) {
						strTree.append(";\";");
					}

					if (parentMap.get(subjectClassifyID) != null) {
						getTree(strTree, parentMap, subjectClassifyID, contextPath, flag);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Map<Integer, List<SubjectClassify>> getMapParent(List<SubjectClassify> userPriList) {
		SubjectClassify p;
		Map<Integer, List<SubjectClassify>> result = new HashMap<Integer, List<SubjectClassify>>();
		Integer parentID;
		for (int i = 0; i < userPriList.size(); i++) {
			p = userPriList.get(i);
			parentID = p.getParentID();
			if (result.get(parentID) == null) {
				List<SubjectClassify> l = new ArrayList<SubjectClassify>();
				result.put(parentID, l);
			}
			result.get(parentID).add(p);
		}
		return result;
	}

	public Map<Integer, List<SubjectClassify>> getMapParent(List<SubjectClassify> userPriList,
			Map<Integer, List<SubjectClassify>> childMap) {
		SubjectClassify p;
		Integer subjectClassifyID;
		Integer parentID;
		List<SubjectClassify> subList;
		// One pass in list order: a record is attached only if its own children's list exists when
		// it is reached, so a parent of non-leaf records must come after them in the list.
		for (int i = 0; i < userPriList.size(); i++) {
			p = userPriList.get(i);
			subjectClassifyID = p.getSubjectClassifyID();
			parentID = p.getParentID();

			subList = childMap.get(subjectClassifyID);
			if (subList != null) {
				if (childMap.get(parentID) == null) {
					List<SubjectClassify> l = new ArrayList<SubjectClassify>();
					childMap.put(parentID, l);
				}
				childMap.get(parentID).add(p);
				// Mutates the input: children of a type-1 record whose parent is not 0 get its
				// name as a prefix, so a parent named Math and a child named Algebra give
				// Math——Algebra.
				if (p.getTreeType() == 1 && parentID != 0) {
					int subCnt = subList.size();
					String parentName = p.getSubjectName();
					if (subCnt > 0) {
						for (int k = 0; k < subCnt; k++) {
							SubjectClassify cp = subList.get(k);
							cp.setSubjectName(parentName + "——" + cp.getSubjectName());
						}
					}
				}
			}
		}
		return childMap;
	}

	public String nullToString(Object obj) {
		// Null and the literal text "null" both give an empty string; other values are trimmed, so
		// " A " gives "A".
		if (obj == null || "null".equals(obj.toString())) {
			obj = "";
		}
		return String.valueOf(obj).trim();
	}
}
