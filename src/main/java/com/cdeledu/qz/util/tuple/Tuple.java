package com.cdeledu.qz.util.tuple;

public class Tuple {
	/**
	 * Lets the compiler infer the types: tuple(0f, 0) gives a TwoTuple<Float, Integer>.
	 */
	public static <A, B> TwoTuple<A, B> tuple(A a, B b) {
		return new TwoTuple<A, B>(a, b);
	}
}
