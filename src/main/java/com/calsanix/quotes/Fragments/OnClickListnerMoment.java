/*
 * Callback with three position-based hooks: onRowClicked, onRowLongClicked and bottoomsheetdialog.
 */
package com.calsanix.quotes.Fragments;

public interface OnClickListnerMoment {
    void onRowClicked(int i);

    void onRowLongClicked(int i);

    void bottoomsheetdialog(int pos);


}
