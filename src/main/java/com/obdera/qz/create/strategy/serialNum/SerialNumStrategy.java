/*
 * Numbering schemes read the package-visible paperShow, which setPaperShow must supply before
 * getShowSerialNum runs.
 */
package com.obdera.qz.create.strategy.serialNum;

import com.obdera.qz.create.domain.PaperShow;

public abstract class SerialNumStrategy {
	PaperShow paperShow;

	public void setPaperShow(PaperShow paperShow) {
		this.paperShow = paperShow;
	}

	// 试题显示序号
	public abstract void getShowSerialNum() throws Exception;
}
