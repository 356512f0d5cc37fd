/*
 * Each kind of saved UUID record carries its own byte code; for example tmpSaveRecordType has
 * ordinal 0 but code 0x03, and it is the code that goes into queries.
 */
package com.obdera.qz.questype.dsh.domain;

/** 
 * 类功能说明    保存UUID记录类型
 */
public enum UUIDRecordType {

	/**
	  * 未交卷的UUID
	  */
	tmpSaveRecordType((byte) 0x03),

	/**
	 *  正式交卷历史的UUID
	 */
	centerRecordType((byte) 0x01),

	simRecordType((byte) 0x02);

	private final byte type;

	UUIDRecordType(byte type) {
		this.type = type;
	}

	public byte getRecordType() {
		return type;
	}
}
