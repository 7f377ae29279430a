package com.calsanix.quotes.pinlock;

/**
 * Button click listener.
 *
 *         see {@link PinEntryView}
 */
public interface PinKeyboardListener {

  /**
   * Called with the key that was pressed; DOT and DELETE come through here too, not only digits.
   */
  void onButtonClick(PinButtons pinButtons);
}
