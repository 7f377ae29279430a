/*
 * Pairs an int id with a name, set together by the constructor and changeable through setters.
 */
package com.calsanix.quotes.Models;

public class Control {
    public int dId;
    public String dName;

    /**
     * Takes the id first, then the name.
     */
    public Control(int id, String name) {
        this.dId = id;
        this.dName = name;
    }

    public int getId() {
        return this.dId;
    }

    public String getName() {
        return this.dName;
    }

    public void setId(int id) {
        this.dId = id;
    }

    public void setName(String name) {
        this.dName = name;
    }
}
