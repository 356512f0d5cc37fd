/*
 * Marks a question as deleted inside a MongoDB simulated-paper document and lowers that paper's
 * wrongNum by one. It prints ok, or error on any exception. The condition matches only a paper
 * whose answers hold that question not yet marked deleted, so a repeated call changes nothing.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.qz.domain.MongoCollName;
import com.obdera.qz.service.MongoService;
import com.mongodb.BasicDBObject;
import com.cdeledu.qz.util.ParameterUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 删除错题
 * 
 */
public class WrongDel extends HttpServlet {

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        Integer questionID = ParameterUtil.getInteger("questionID", request);// 试题ID
        Integer simPaperID = ParameterUtil.getInteger("simPaperID", request);// SimPaperID
        // Without both IDs the request ends with an empty body.
        if (questionID == null || simPaperID == null)
            return;
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        try {
            MongoService ms = new MongoService();

            Map value = new HashMap();
            // The positional $ operator sets isDel on the array element matched by the query, not
            // on every answer.
            value.put("answers.$.isDel", 1);
            Map condition = new HashMap();
            condition.put("simPaperID", simPaperID);
            condition.put("answers.questionID", questionID);
            // 已删除的错题不再计数
            Map answer = new HashMap();
            answer.put("questionID", questionID);
            answer.put("isDel", new BasicDBObject("$ne", 1));
            // The $elemMatch needs one element with this questionID and isDel not equal to 1, so
            // an answer that is already deleted no longer matches.
            condition.put("answers", new BasicDBObject("$elemMatch", answer));

            // The decrement has to run before isDel is set; run afterwards, the same condition
            // would no longer match and wrongNum would stay unchanged.
            ms.addValueForField(MongoCollName.simPaperName.getTableName(), condition, "wrongNum", -1);
            ms.updateByMap(MongoCollName.simPaperName.getTableName(), condition, value);

            out.print("ok");
        } catch (Exception e) {
            e.printStackTrace();
            out.print("error");

        }
    }
}
