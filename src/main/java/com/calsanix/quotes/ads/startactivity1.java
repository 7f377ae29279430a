/*
 * Shows an interstitial through AppManage as soon as it is created. It moves on to MainActivity
 * only inside the callback, then finishes itself so Back does not return here.
 */
package com.calsanix.quotes.ads;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.Activity.MainActivity;
import com.pesonal.adsdk.AppManage;

/** Passes from the splash to MainActivity through the interstitial ad callback. */
public class startactivity1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                startActivity(new Intent(startactivity1.this, MainActivity.class));
                finish();
            }
        });
    }
}
