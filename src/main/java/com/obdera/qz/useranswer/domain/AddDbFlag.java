/*
 * Byte flags naming the paper source, handed to DbFlagFactory.chooseDb to pick how the database
 * flag is set.
 */
package com.obdera.qz.useranswer.domain;

/**
 * <p>
 * Description:获取当前试卷答案的枚举
 * 
 */
public enum AddDbFlag {

	fromSimPaper((byte)1), //模拟卷
	fromMemPaper((byte)2); //练习卷与作业卷
	
	private final byte flag;
	
	private AddDbFlag(byte flag){
		this.flag=flag;
	}
	
	public byte getFlag(){
		return this.flag;
	}
	
}
