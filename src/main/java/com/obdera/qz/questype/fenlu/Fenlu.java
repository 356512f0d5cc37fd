/*
 * JSP tag that renders only question type 7, through fenlu/fenlu.ftl. Its model holds the shared
 * question fields from commonSet, a fixed answer-button label and the resource path.
 */
package com.obdera.qz.questype.fenlu;

import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.LoadTemplate;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

/** 
 * 类功能说明          分录题 自定义标签
 * 
 */
public class Fenlu extends QuesTypeTagSupport {

    @Override
    public void doTag() throws JspException, IOException {
        //不是分录题不输出
        if (quesType.intValue() != 7)
            return;

        // The template configuration is fetched from LoadTemplate on every call, replacing
        // whatever cfg held before.
        cfg = LoadTemplate.getInstance();
        Map<String, Object> data = new HashMap<String, Object>();

        commonSet(data); // 题目基本属性
        data.put("answerBtn", "答题");
        //设置资源路径
        TemplateUtil.setRecoursePath(data, _resfileLoc);
        TemplateUtil.process(getJspContext().getOut(), cfg, "fenlu/fenlu.ftl", data);
    }

}
