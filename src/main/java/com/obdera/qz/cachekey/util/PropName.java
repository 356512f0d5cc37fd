/*
 * Maps each constant to the property key it reads, for example classname to impl.classname.
 */
package com.obdera.qz.cachekey.util;

public enum PropName {
    classname("impl.classname"), primaryColumn("primaryColumn");
    private final String name;

    private PropName(String s) {
        name = s;
    }

    public String getName() {
        return name;
    }
}
