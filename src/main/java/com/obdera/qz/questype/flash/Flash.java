/*
 * JSP tag that renders a flash-type question through one of three FreeMarker templates, chosen by
 * the upload type. It returns silently unless the question type matches FlashQuesType.original and
 * an upload type is set. The model carries the common entries, the flash record, the analysis
 * text, whether that text is a flash resource, and the resource path.
 */
package com.obdera.qz.questype.flash;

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

public class Flash extends QuesTypeTagSupport {
	private String analysis;
	private QzQuestionFlash flash;
	private Integer serialNum;

	public void doTag() throws JspException, IOException {
		if (this.quesType != FlashQuesType.original.getQuesType().intValue()) {
			return;
		}
		if ((this.flash == null) || (this.flash.getUploadType() == null)) {
			return;
		}
		Map<String, Object> data = new HashMap<String, Object>();
		commonSet(data);
		data.put("flash", this.flash);
		data.put("analysis", this.analysis);
		data.put("analysisIsFlash", FlashService.getAnalysis(this.analysis));
		TemplateUtil.setRecoursePath(data, this._resfileLoc);
		// Upload types 0 and 1 use old.ftl with the serial number. Types 2 and 4 use tflash.ftl,
		// and any other value, such as 3, uses tflash4fill.ftl. The last two also get zhUrl from
		// the _currTDConText property.
		if ((this.flash.getUploadType().intValue() != 0) && (this.flash.getUploadType().intValue() != 1)) {
			if ((this.flash.getUploadType().intValue() == 2) || (this.flash.getUploadType().intValue() == 4)) {
				data.put("zhUrl", LoadProp.getInstance().getString("_currTDConText"));
				TemplateUtil.process(getJspContext().getOut(), this.cfg, "flash/tflash.ftl", data);
			} else {
				data.put("zhUrl", LoadProp.getInstance().getString("_currTDConText"));
				TemplateUtil.process(getJspContext().getOut(), this.cfg, "flash/tflash4fill.ftl", data);
			}
		} else {
			data.put("serialNum", this.serialNum);
			TemplateUtil.process(getJspContext().getOut(), this.cfg, "flash/old.ftl", data);
		}
	}

	public String getAnalysis() {
		return this.analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public QzQuestionFlash getFlash() {
		return this.flash;
	}

	public void setFlash(QzQuestionFlash flash) {
		this.flash = flash;
	}

	public Integer getSerialNum() {
		return this.serialNum;
	}

	public void setSerialNum(Integer serialNum) {
		this.serialNum = serialNum;
	}
}
