/*
 * Records a question in a user's favorites for a course. It prints "repeatedly" when a record
 * already exists, "succ" after inserting, or "error" on any exception. The three IDs go into one
 * parameter map that is reused for the count query, the chapter lookup and both inserts. Along the
 * way the map also picks up chapterID, description and, when present, the child question IDs.
 */
package com.obdera.qz.questype.analy.service;

import com.cdeledu.qz.util.ParameterUtil;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 添加到收藏夹 AddToFav
 *
 */
public class AddToFav extends HttpServlet {
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Integer questionID = ParameterUtil.getInteger("questionID", request);// 试题ID
		Integer userID = ParameterUtil.getInteger("userID", request);// 用户ID
		Integer siteCourseID = ParameterUtil.getInteger("siteCourseID", request); // 课程ID
		// If any of the three IDs is null, the request ends before a content type is set or
		// anything is written, so the client gets an empty body.
		if (questionID == null || userID == null || siteCourseID == null)
			return;
		Map aMap = new HashMap();
		aMap.put("userID", userID);
		aMap.put("siteCourseID", siteCourseID);
		aMap.put("questionID", questionID);
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		try {
			/**
			 * 先判断是否已经有该试题的收藏记录
			 */
			Integer count = (Integer) SqlMapTemplate.selectObject("questypeshowWrite",
					"ns.qz.quesType.analy.selectQzMemberFavQuesCount", aMap);
			// A null count is treated the same as zero, so the insert path runs.
			if (count != null && count != 0) {
				out.print("repeatedly");
			} else {
				/**
				 * 向收藏表中插入数据
				 */
				Integer chapterID = (Integer) SqlMapTemplate.selectObject("questypeshowRead", "ns.qz.quesType.analy.selectQzMemberFavQuesByChapter",
						aMap);
				// Whatever the chapter lookup returns, null included, is stored under chapterID
				// for the insert statement.
				aMap.put("chapterID", chapterID);
				aMap.put("description", "");

				SqlMapTemplate.insertObject("questypeshowWrite", "ns.qz.quesType.analy.insertQzMemberFavQues", aMap);
				/**
				 * 收藏小题
				 */
				List<Integer> listQuesIDs = SqlMapTemplate.selectList("questypeshowRead",
						"ns.qz.quesType.analy.selectChildQuesIDs", questionID);
				// The child insert runs only when the list is non-empty, so a question without
				// children writes only the parent row.
				if (listQuesIDs != null && listQuesIDs.size() != 0) {
					aMap.put("listQuesIDs", listQuesIDs);
					SqlMapTemplate.insertObject("questypeshowWrite",
							"ns.qz.quesType.analy.insertQzMemberFavChildQues", aMap);
				}
				out.print("succ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			out.print("error");

		}
	}

}
