/*
 * Guards the settings screen with the stored PIN. The PinView runs in authenticate mode and
 * reports back to this activity. onPinCorrect opens Act_Setting and finishes, while onPinWrong
 * counts failures and shows the forgot-password link on the third one. That link swaps the lock
 * layout for a recovery form showing the security question stored under SecurityQue. Done compares
 * the typed answer with the SecurityAns value and, on a match, displays the PinLock value. The
 * back arrow restores the lock layout, and the two keyboard helpers switch the answer field's
 * input state together with the soft keyboard.
 */
package com.calsanix.quotes.Activity.Pinlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.Activity.Act_Setting;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.pinlock.PinEntryAuthenticationListener;
import com.calsanix.quotes.pinlock.PinView;

public class Act_PinLockScreen extends AppCompatActivity implements PinEntryAuthenticationListener {

    public Activity dActivity = this;
    public PinView DpinView;
    public RelativeLayout dRelDot;
    public ImageView[] dImgArray;
    public TextView dTxtForgetPass;
    public RelativeLayout dLayoutForgotPass;
    public LinearLayout dLayoutLock;
    public LinearLayout dBtnDone;
    public ImageView dBtnBack;
    public EditText dEdtPass;
    public TextView dEdtQue;
    public TextView dTxtPass;
    public InputMethodManager dInputMethodManager;
    /**
     * Failed attempts, held only in this instance, so a newly created activity starts again from
     * zero.
     */
    public int dWrongPassCounter = 0;
    public int[] dResourceLayout = {
            R.id.pin1,
            R.id.pin2,
            R.id.pin3,
            R.id.pin4,
            R.id.pin5,
            R.id.pin6,
            R.id.pin7,
            R.id.pin8,
            R.id.pin9,
            R.id.pin0
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.superactivity_pin_lock_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindControl();
        clickEvent();
    }

    private void bindControl() {
        dLayoutLock = findViewById(R.id.layoutLock);
        DpinView = findViewById(R.id.pinView);
        dRelDot = findViewById(R.id.relDot);
        DpinView.setModeAuthenticate(this);
        dTxtForgetPass = findViewById(R.id.tvForgotpass);
        dLayoutForgotPass = findViewById(R.id.layoutForgotPass);
        dBtnDone = findViewById(R.id.llDone);
        dBtnBack = findViewById(R.id.btnBack);
        dEdtPass = findViewById(R.id.edtPass);
        dEdtQue = findViewById(R.id.edtQue);
        dTxtPass = findViewById(R.id.txtPass);
        dInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The question text is read once at bind time and is not refreshed while this screen stays
        // open.
        dEdtQue.setText(SharedPref.getSharedPrefData(dActivity, "SecurityQue"));
        dImgArray = new ImageView[10];
        for (int i = 0; i < 10; i++) {
            dImgArray[i] = findViewById(dResourceLayout[i]);
        }
    }

    private void clickEvent() {
        dRelDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dTxtForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dLayoutForgotPass.setVisibility(View.VISIBLE);
                dLayoutLock.setVisibility(View.GONE);
                dTxtForgetPass.setVisibility(View.GONE);
                // showSoftKeyboard re-enables the answer field that dismissSoftKeyboard disables
                // on back, so the two calls must stay paired.
                showSoftKeyboard(dInputMethodManager, dEdtPass);
            }
        });
        dBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dLayoutForgotPass.setVisibility(View.GONE);
                dLayoutLock.setVisibility(View.VISIBLE);
                dTxtForgetPass.setVisibility(View.VISIBLE);
                dismissSoftKeyboard(dInputMethodManager, dEdtPass);
            }
        });
        dBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored PIN is read before the check but shown only on a match. The answer
                // field is emptied in both branches, so a wrong answer just clears the field with
                // no message.
                String pass = SharedPref.getSharedPrefData(dActivity, "PinLock");

                // reveal the stored PIN when the security answer matches
                if (dEdtPass.getText().toString().equals(SharedPref.getSharedPrefData(dActivity, "SecurityAns"))) {
                    dTxtPass.setText("Your password is :- " + pass);
                    dEdtPass.setText("");
                } else {
                    dEdtPass.setText("");
                }
            }
        });
    }


    @Override
    public void onPinCorrect() {
        startActivity(new Intent(dActivity, Act_Setting.class));
        // Finishing removes the lock screen from the back stack, so back from settings does not
        // return here.
        finish();
    }

    @Override
    public void onPinWrong() {
        dWrongPassCounter++;
        // Equality makes the link appear exactly on the third failure. Counts of 4, 5 and more
        // change nothing further.
        if (dWrongPassCounter == 3) {
            dTxtForgetPass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables and unfocuses the field as well as hiding the keyboard, so the field cannot take
     * input while the recovery form is hidden. The window token is taken before clearFocus.
     */
    public void dismissSoftKeyboard(InputMethodManager inputMethodManager, EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public void showSoftKeyboard(InputMethodManager inputMethodManager, EditText editText) {
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which
        // dismissSoftKeyboard does on back. Focus is requested after the toggle.
        inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
    }
}
