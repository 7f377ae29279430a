/*
 * Pairs an int filter id with a filter name.
 */
package com.calsanix.quotes.Models;

public class Filter {
    public String dFilterName;
    public int dImgFilterID;

    /**
     * Takes the id before the name, the reverse of the field declaration order.
     */
    public Filter(int id, String name) {
        this.dImgFilterID = id;
        this.dFilterName = name;
    }

    public String getFilterName() {
        return this.dFilterName;
    }

    public int getImgFilterID() {
        return this.dImgFilterID;
    }

    public void setFilterName(String name) {
        this.dFilterName = name;
    }

    public void setImgFilterID(int id) {
        this.dImgFilterID = id;
    }
}
