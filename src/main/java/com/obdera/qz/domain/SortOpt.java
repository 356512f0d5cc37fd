/*
 * Holds a column name and a byte sort-direction flag, set through the constructor or the setters.
 */
package com.obdera.qz.domain;

public class SortOpt {

    public SortOpt(String colname,byte asc){
        this.colname = colname;
        this.asc = asc;
    }
    private String colname;
    /**
     * Any byte value is accepted, because nothing here checks it.
     */
    private byte asc;
    public String getColname() {
        return colname;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }

    public byte getAsc() {
        return asc;
    }

    public void setAsc(byte asc) {
        this.asc = asc;
    }
}
