/*
 * On each GET it loads every subject row with no query parameter and hands the list to
 * GetTree.menuTree for sumMenuData. It then adds the questionID request parameter and renders the
 * dialog. The template Configuration is set once in init and is shared by all requests to this
 * servlet.
 */
package com.obdera.qz.questype.fenlu;

import com.obdera.qz.domain.question.SubjectClassify;
import com.obdera.qz.questype.fenlu.service.GetTree;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;
import com.cdeledu.qz.util.ParameterUtil;
import com.cdeledu.rad3.ibatis2.SqlMapTemplate;

import freemarker.template.Configuration;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* 分录题输入对话框：读取科目信息生成科目树，输出 fenlu/inputDiag.ftl
*/
public class FenluInputDiag extends HttpServlet {

    private Configuration cfg;

    public void init() {
        cfg = LoadTemplate.getInstance();
    }

    @SuppressWarnings({ "unchecked"})
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        List<SubjectClassify> userPriList = null;
        try {
            userPriList = SqlMapTemplate.selectList("questypeshowRead", "ns.qz.subject.fenlu.selectSubjectAllInfo", null);
        } catch (SQLException e2) {
            // A database error fails the whole request as a ServletException.
            throw new ServletException(e2);
        }
        GetTree gtree = new GetTree();
        Map<String, Object> data = new HashMap<String, Object>();
        try {
            data.put("sumMenuData", gtree.menuTree(userPriList));
        } catch (Exception e2) {
            // A failure while building the tree is only printed, so the page still renders, just
            // without sumMenuData.
            e2.printStackTrace();
        }
        
        // The value is passed to the template exactly as ParameterUtil.getInteger reads it, with
        // no check.
        data.put("questionID", ParameterUtil.getInteger("questionID", request));

        // Unlike the JSP tags, this uses the request-based path overload and writes straight to
        // the servlet response.
        TemplateUtil.setRecoursePath(data, request);
        TemplateUtil.process(response, cfg, "fenlu/inputDiag.ftl", data);
    }

}
