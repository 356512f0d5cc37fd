package com.cdeledu.qz.util.tuple;

/**
 * 二元组
 */
public class TwoTuple<A, B> {
	public final A first;
	public final B secord;

	/**
	 * Both fields are final and set only here. The second one is named secord.
	 */
	public TwoTuple(A a, B b) {
		first = a;
		secord = b;
	}
}
