/*
 * Each constant holds the property key it reads.
 */
package com.obdera.qz.tmpservice.util;

public enum PropName {
	classname("impl.classname");

	private final String name;

	private PropName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
