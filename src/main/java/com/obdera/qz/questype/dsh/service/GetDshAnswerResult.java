/*
 * Servlet that relays a grading request. It reads uuid and a comma-separated questionIDs string
 * from the POST and converts the ids to an Integer list. It then prints the result of
 * getAnswerResult, called with the URL from the _currDSHResult property.
 */
package com.obdera.qz.questype.dsh.service;

import com.obdera.qz.questype.utils.LoadProp;
import com.obdera.utils.ListUtil;
import com.cdeledu.qz.util.ParameterUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Class功能: 获取阅卷结果
 * </p>
 */

public class GetDshAnswerResult extends HttpServlet {

    @Override
    public void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        String uuid = ParameterUtil.getParameter("uuid", request);
        String questionIDs = ParameterUtil.getParameter("questionIDs", request);
        // A blank uuid or id string returns before the content type is set, leaving an empty
        // response.
        if (StringUtils.isBlank(uuid) || StringUtils.isBlank(questionIDs)) {
            return;
        }
        List<Integer> quesIDList = ListUtil.string2IntegerList(questionIDs,",");
        response.setContentType("text/html;charset=UTF-8");
        // If no ids are parsed, the content type is set but nothing is printed; a null result from
        // the service prints as the text null.
        if (quesIDList != null && quesIDList.size() > 0) {
            DshService ds = new DshServiceImpl();
            PrintWriter out = response.getWriter(); // 打开流，准备响应
            out.print(ds.getAnswerResult(quesIDList,uuid,LoadProp.getInstance().getString("_currDSHResult")));
        }
    }

}
