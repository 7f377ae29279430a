/*
 * Holds a text label with two int bounds, left and right, readable and settable one by one.
 */
package com.calsanix.quotes.Models;

public class Crop {
    public int dLeft;
    public int dRight;
    public String dText;

    /**
     * Order is text, left, right; both bounds are int, so swapped arguments still compile.
     */
    public Crop(String text, int left,int right) {
        this.dText = text;
        this.dLeft = left;
        this.dRight = right;
    }

    public int getLeft() {
        return this.dLeft;
    }

    public int getRight() {
        return this.dRight;
    }

    public String getText() {
        return this.dText;
    }

    public void setLeft(int left) {
        this.dLeft = left;
    }

    public void setRight(int right) {
        this.dRight=right;
    }
    public void setText(String text) {
        this.dText = text;
    }
}
