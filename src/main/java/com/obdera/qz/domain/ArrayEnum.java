/*
 * Maps the array-update constants to dollar-prefixed operator strings, which getOpt returns.
 */
package com.obdera.qz.domain;

public enum ArrayEnum {
    each("$each"),sort("$sort"),
    slice("$slice"),push("$push");
    private final String opt;

    ArrayEnum(String opt) {
        this.opt = opt;
    }

    public String getOpt() {
        return opt;
    }
}
