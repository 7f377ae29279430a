package com.calsanix.quotes.pinlock;

/**
 * Callbacks for pin code setup.
 *
 *         see {@link PinEntryView}
 */
public interface PinEntrySetupListener {

    /**
     * Each setup callback receives the pin as entered, in String form.
     */
    void onPinConfirmed(String pin);

    void onPinEntered(String pin);

    void onPinSet(String pin);

    void onPinMismatch();
}
