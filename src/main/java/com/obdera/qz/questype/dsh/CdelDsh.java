/*
 * JSP tag that renders a dsh-type question as a Flash block. It outputs nothing unless the tag's
 * question type matches FlashQuesType.dsh and a flash with an upload type has been set. It then
 * builds a template model from the shared question fields, the flash, the analysis URL with its
 * FlashService check, and the resource path. Upload type 1 selects dsh/dflash.ftl and any other
 * value selects dsh/dflash4fill.ftl; both templates get dshUrl from the _currDSHConText property.
 */
package com.obdera.qz.questype.dsh;

import com.obdera.qz.domain.FlashQuesType;
import com.obdera.qz.domain.createpaper.QzQuestionFlash;
import com.obdera.qz.questype.flash.service.FlashService;
import com.obdera.qz.questype.tag.QuesTypeTagSupport;
import com.obdera.qz.questype.utils.LoadProp;
import com.obdera.qz.questype.utils.TemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class CdelDsh extends QuesTypeTagSupport
{
    /**
    * 解析flash的URL
    */
    private String analysis;
    /**
     * flash类
     */
    private QzQuestionFlash flash;
    /**
     * 题目序号
     */
    private Integer serialNum;

    @Override
    public void doTag() throws JspException, IOException
    {
        // 不是电子黑板题不输出
        if (quesType.intValue() != FlashQuesType.dsh.getQuesType().intValue())
        {
            return;
        }
        // 问题flash属性为空则不输出
        if (flash == null || flash.getUploadType() == null)
        {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        // Keys put after this call replace any same-named entries that commonSet added.
        commonSet(data);
        data.put("flash", flash);
        data.put("analysis", analysis);
        data.put("analysisIsFlash", FlashService.getAnalysis(analysis));
        TemplateUtil.setRecoursePath(data, _resfileLoc);
        // The earlier null check on getUploadType is needed here, because comparing the value with
        // 1 unboxes it, and a null would throw.
        if (flash.getUploadType() == 1) {
            data.put("dshUrl", LoadProp.getInstance().getString("_currDSHConText"));
            TemplateUtil.process(getJspContext().getOut(), cfg, "dsh/dflash.ftl", data);
        } else {
            data.put("dshUrl", LoadProp.getInstance().getString("_currDSHConText"));
            TemplateUtil.process(getJspContext().getOut(), cfg, "dsh/dflash4fill.ftl", data);
        }

    }

    /**
     * 获取解析flash地址
     * @return analysis 解析flash地址
     */
    public String getAnalysis()
    {
        return analysis;
    }

    /**
     * 设置解析flash地址
     * @param analysis 解析flash地址
     */
    public void setAnalysis(String analysis)
    {
        this.analysis = analysis;
    }

    /**
     * 获取flash
     * @return flash flash
     */
    public QzQuestionFlash getFlash()
    {
        return flash;
    }

    /**
     * 设置flash
     * @param flash flash
     */
    public void setFlash(QzQuestionFlash flash)
    {
        this.flash = flash;
    }

    /**
     * 获取问题序号
     * @return serialNum 问题序号
     */
    public Integer getSerialNum()
    {
        return serialNum;
    }

    /**
     * 设置问题序号
     * @param serialNum 问题序号
     */
    public void setSerialNum(Integer serialNum)
    {
        this.serialNum = serialNum;
    }
}
