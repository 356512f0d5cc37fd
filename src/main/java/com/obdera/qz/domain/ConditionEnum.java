/*
 * Maps comparison and membership constants to dollar-prefixed operator strings, which getCondition
 * returns.
 */
package com.obdera.qz.domain;

public enum ConditionEnum {
    gt("$gt"),lt("$lt"),gte("$gte"),lte("$lte"),in("$in");
    private final String condition;

    ConditionEnum(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }
}
