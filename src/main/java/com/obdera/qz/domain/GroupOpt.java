/*
 * Mutable holder for one grouping operation: the operation name, the source column, a count and
 * the name of the output column. Each value is set and read through plain accessors.
 */
package com.obdera.qz.domain;

public class GroupOpt {
    /**
     * avg,sum等
     */
    private String opt;
    /**
     * 列名
     * */
    private String colname;

    /**
     * Boxed Integer, so it stays null until setCount is called.
     */
    private Integer count;
    /**
     * 新列名
     * */
    private String newColname;

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getColname() {
        return colname;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }

    public String getNewColname() {
        return newColname;
    }

    public void setNewColname(String newColname) {
        this.newColname = newColname;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
