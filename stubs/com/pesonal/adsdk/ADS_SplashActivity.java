// Stand-in for ADS_SplashActivity (splash base activity that loads the ad settings) of the
// "com.pesonal.adsdk" ads SDK. Nothing is fetched: ADSinit reports success at once.
package com.pesonal.adsdk;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ADS_SplashActivity extends AppCompatActivity {
    public void ADSinit(Activity activity, int version, View retryView, View retryButton, getDataListner listener) {
        listener.onsuccess();
    }
}
