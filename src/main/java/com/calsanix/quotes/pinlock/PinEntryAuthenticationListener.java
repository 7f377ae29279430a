package com.calsanix.quotes.pinlock;

/**
 * Callbacks for pin code authentication.
 *
 *         see {@link PinEntryView}
 */
public interface PinEntryAuthenticationListener {

    /**
     * Called after a pin has been checked and found to match.
     */
    void onPinCorrect();

    void onPinWrong();
}
