/*
 * Callback contract with a single no-argument method for implementers.
 */
package com.calsanix.quotes.photoediting;

public interface AdListner {

    void onAdclosed();
}
