/*
 * Lets the user replace the app's PIN in two stages on one PinView. The view starts in
 * authenticate mode with the old-PIN prompt. When onPinCorrect arrives, the view is switched to
 * setup mode and its digits are cleared so the new PIN can be typed. When onPinSet arrives, a
 * toast is shown and the activity closes. The other listener callbacks are empty, so a wrong old
 * PIN or a mismatch gets no reaction from this class. The close icon and the relDot area both go
 * through onBackPressed.
 */
package com.calsanix.quotes.Activity.Pinlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.R;
import com.calsanix.quotes.pinlock.PinEntryAuthenticationListener;
import com.calsanix.quotes.pinlock.PinEntrySetupListener;
import com.calsanix.quotes.pinlock.PinView;

public class Act_ChangePass extends AppCompatActivity implements PinEntrySetupListener, PinEntryAuthenticationListener {

    public Activity dActivity = this;
    public PinView dPinView;
    public RelativeLayout dRelDot;
    public ImageView[] dImgArray;
    /**
     * Digit view ids in keypad order 1 to 9 and then 0. bindControls reads exactly ten entries
     * because its loop runs to a fixed 10, so index 9 holds the view for 0.
     */
    public int[] dResourceLayout = new int[]{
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
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_change_pass);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindControls();
    }

    private void bindControls() {
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dPinView = findViewById(R.id.pinView);
        // The first stage shows the old-PIN prompt. This message is not changed again when
        // onPinCorrect switches the view to setup mode.
        dPinView.setMessage(getResources().getString(R.string.old_pin));
        dPinView.setModeAuthenticate(this);
        dRelDot = findViewById(R.id.relDot);
        dImgArray = new ImageView[10];
        for (int i = 0; i < 10; i++) {
            dImgArray[i] = findViewById(dResourceLayout[i]);
        }
        dRelDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPinEntered(String pin) {

    }

    @Override
    public void onPinConfirmed(String pin) {

    }

    @Override
    public void onPinMismatch() {

    }

    @Override
    public void onPinSet(String pin) {
        Toast.makeText(dActivity, "Password changed successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPinCorrect() {
        // old PIN verified, switch the view to entering the new PIN
        dPinView.setModeSetup(this);
        // Clears the digits typed for the old PIN so they do not carry over into the new-PIN
        // entry.
        dPinView.clearPin();
    }

    @Override
    public void onPinWrong() {

    }
}
