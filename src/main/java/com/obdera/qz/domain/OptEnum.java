/*
 * Maps the avg and sum aggregation constants to their lowercase names.
 */
package com.obdera.qz.domain;

public enum OptEnum {
    avg("avg"),sum("sum");
    private final String opt;

    OptEnum(String opt) {
        this.opt = opt;
    }

    public String getOpt() {
        return opt;
    }
}
