/*
 * Removes a question from a user's favorites. For quesType 5 it also removes the child questions
 * returned by selectChildQuesIDs. All IDs are joined into a comma string, turned into an Integer
 * array and passed as questionIDs to one delete statement. It prints succ, or error on any
 * exception.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.utils.IntegerUtil;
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
 * 从收藏夹删除 DelFav
 *
 */
public class DelFav extends HttpServlet {
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Integer questionID = ParameterUtil.getInteger("questionID", request);// 试题ID
		Integer userID = ParameterUtil.getInteger("userID", request);// 用户ID
		Integer quesType = ParameterUtil.getInteger("quesType", request);
		// quesType is optional; when it is null only the question itself is deleted.
		if (questionID == null || userID == null)
			return;
		Map aMap = new HashMap();
		aMap.put("userID", userID);
		aMap.put("questionID", questionID);
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		try {

			// Example: question 10 with children 11 and 12 builds "10,11,12", which becomes the
			// array [10, 11, 12].
			StringBuffer sb = new StringBuffer(questionID.toString());
			if (quesType != null && quesType == 5) {
				List<Integer> listQuesIDs = SqlMapTemplate.selectList("questypeshowRead", "ns.qz.quesType.analy.selectChildQuesIDs", questionID);
				if (listQuesIDs != null && listQuesIDs.size() != 0) {
					for (Integer quesID : listQuesIDs) {
						sb.append("," + quesID);
					}
				}

			}

			Integer[] questionArry = IntegerUtil.string2IntegerArr(sb.toString(), ",");
			aMap.put("questionIDs", questionArry);

			/**
			 * 从收藏表中删除数据
			 */
			SqlMapTemplate.delete("questypeshowWrite", "ns.qz.quesType.analy.delFavQues", aMap);
			// succ is printed even when the delete removed no rows.
			out.print("succ");
		} catch (Exception e) {
			e.printStackTrace();
			out.print("error");

		}
	}

}
