/*
 * Adds a wrong-answer count to the chapter exam score record; toString defers entirely to the
 * parent, so wrongNum never appears in it.
 */
package com.obdera.qz.domain.moniexam;

import java.io.Serializable;

public class QzWrongExamScore extends QzChapterExamScore implements Serializable{
	private Integer wrongNum;

	public Integer getWrongNum() {
		return wrongNum;
	}

	public void setWrongNum(Integer wrongNum) {
		this.wrongNum = wrongNum;
	}

	@Override
	public String toString() {
		return super.toString();
	}
	
}
