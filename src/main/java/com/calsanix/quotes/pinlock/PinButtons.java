package com.calsanix.quotes.pinlock;

/**
 * Pin buttons on the pin keyboard view.
 */
public enum PinButtons {
  //Pin buttons on the pin keyboard view
  PINBUTTON_0,
  /**
   * Only the constants from PINBUTTON_0 through PINBUTTON_9 stand for digits; DOT and DELETE are
   * control keys, all passed through PinEntryView.sendKey.
   */
  PINBUTTON_1,
  PINBUTTON_2,
  PINBUTTON_3,
  PINBUTTON_4,
  PINBUTTON_5,
  PINBUTTON_6,
  PINBUTTON_7,
  PINBUTTON_8,
  PINBUTTON_9,
  PINBUTTON_DOT,
  PINBUTTON_DELETE,
}
