/*
 * Removes a question from a user's print list. In init, storage is chosen as MongoDB when the
 * context parameter supportMongo is absent and SQL otherwise. delete builds the same userID,
 * siteCourseID and questionID condition used when the entry was added, and removes matching
 * entries from the chosen store. The response is 1 whenever delete returns normally.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;
import com.cdeledu.qz.util.ParameterUtil;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 从打印列表删除
 * 
 */
public class DelToPrint extends HttpServlet {
    /**
     * Created only in MongoDB mode; it stays null in SQL mode, where delete never touches it.
     */
    private MongoService ms = null;

    /**
     * Any non-null value, even empty, selects SQL.
     */
    private String supportMongo = null;

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        Integer userID = ParameterUtil.getInteger("userID", request);// 用户ID
        Integer questionID = ParameterUtil.getInteger("questionID", request);// 试题ID
        Integer siteCourseID = ParameterUtil.getInteger("siteCourseID", request); // 课程ID
        // A missing ID ends the request with an empty body.
        if (questionID == null || userID == null || siteCourseID == null)
            return;
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        delete(userID, siteCourseID, questionID);
        // 1 is printed whether or not an entry existed; a SQL failure escapes as a
        // RuntimeException before this line.
        out.print(1);
    }

    @Override
    public void init(ServletConfig config) throws ServletException {
        supportMongo = config.getServletContext().getInitParameter("supportMongo");
        if (supportMongo == null)
            ms = new MongoService();
    }

    private void delete(Integer userID, Integer siteCourseID, Integer questionID) {
        Map condition = new HashMap();
        condition.put("userID", userID);
        condition.put("siteCourseID", siteCourseID);
        condition.put("questionID", questionID);
        if (supportMongo == null) {
            // All three keys must match, so an entry added for another course is left in place.
            ms.remove(MongoCollName.printQues.getTableName(), condition);
        } else {
            try {
                SqlMapTemplate.delete("questypeshowWrite", "ns.qz.quesType.analy.deletePrint", condition);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
