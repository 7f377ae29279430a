/*
 * Builds its views in code: the message text, a row of PIN_LENGTH dots, then a PinKeyboardView
 * that is given this view and passes key presses to sendKey. Each digit goes into pin and lights
 * one dot, and the fourth digit calls pinComplete. pinComplete clears the entry, then either
 * checks it or runs the two-step setup. One of the setMode methods must be called before a PIN is
 * completed, because pinComplete calls the matching listener without a null check.
 */
package com.calsanix.quotes.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.SharedPref;

/**
 * PIN entry: a message, four dots and the PinKeyboardView. In authenticate mode a full PIN is checked
 * against the stored "PinLock"; in setup mode it is asked twice and stored when both match.
 */
public class PinView extends LinearLayout {
    public static final int PIN_LENGTH = 4;

    public TextView tvMessage;
    public PinImageView[] dots = new PinImageView[PIN_LENGTH];
    public PinKeyboardView keyboardView;
    public StringBuilder pin = new StringBuilder();
    public String firstPin;
    public PinEntryAuthenticationListener authenticationListener;
    public PinEntrySetupListener setupListener;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        tvMessage = new TextView(getContext());
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextSize(18);
        tvMessage.setText("Enter PIN");
        addView(tvMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout dotRow = new LinearLayout(getContext());
        dotRow.setGravity(Gravity.CENTER);
        // 16 dp in pixels, truncated; at density 3 each dot is 48 px, with 24 px side margins and
        // 48 px above and below.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = new PinImageView(getContext());
            dots[i].setImageResource(R.drawable.pin_dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dotRow.addView(dots[i], lp);
        }
        addView(dotRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        keyboardView = new PinKeyboardView(getContext());
        keyboardView.setPinView(this);
        addView(keyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setModeAuthenticate(PinEntryAuthenticationListener listener) {
        authenticationListener = listener;
        // Clearing the other listener is what chooses the mode, since pinComplete tests
        // setupListener.
        setupListener = null;
    }

    public void setModeSetup(PinEntrySetupListener listener) {
        setupListener = listener;
        authenticationListener = null;
        // Forgets any earlier first entry so setup always starts with a new PIN.
        firstPin = null;
        setMessage("Enter new PIN");
    }

    public void clearPin() {
        pin.setLength(0);
        for (PinImageView dot : dots) {
            dot.setSelected(false);
        }
    }

    public void sendKey(PinButtons key) {
        // Delete on an empty PIN does nothing; otherwise the dot of the removed digit, now at
        // index pin.length(), is turned off.
        if (key == PinButtons.PINBUTTON_DELETE) {
            if (pin.length() > 0) {
                pin.setLength(pin.length() - 1);
                dots[pin.length()].setSelected(false);
            }
        } else if (key != PinButtons.PINBUTTON_DOT && pin.length() < PIN_LENGTH) {
            // The digit stored is the key's ordinal, so the PIN depends on the declaration order
            // of PinButtons.
            pin.append(key.ordinal());
            dots[pin.length() - 1].setSelected(true);
            if (pin.length() == PIN_LENGTH) {
                pinComplete(pin.toString());
            }
        }
    }

    private void pinComplete(String entered) {
        // Cleared before any listener runs, so a listener sees an empty entry and the next key
        // starts a new PIN.
        clearPin();
        if (setupListener == null) {
            // Compared as a string with the value stored under "PinLock", which setup mode writes
            // below.
            if (entered.equals(SharedPref.getSharedPrefData(getContext(), "PinLock"))) {
                authenticationListener.onPinCorrect();
            } else {
                showError();
                authenticationListener.onPinWrong();
            }
        } else if (firstPin == null) {
            firstPin = entered;
            setMessage("Confirm PIN");
            // First step of setup: the user must now enter the same four digits again.
            setupListener.onPinEntered(entered);
        } else if (firstPin.equals(entered)) {
            SharedPref.setSharedPrefData(getContext(), "PinLock", entered);
            setupListener.onPinConfirmed(entered);
            // Both callbacks fire after the PIN is saved, with confirmed first.
            setupListener.onPinSet(entered);
        } else {
            // A mismatch drops the first entry, so setup goes back to its first step.
            firstPin = null;
            showError();
            setMessage("PINs did not match, enter new PIN");
            setupListener.onPinMismatch();
        }
    }

    private void showError() {
        for (PinImageView dot : dots) {
            dot.animateError();
        }
    }
}
