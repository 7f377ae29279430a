// Stand-in for AppOpen (app-open ad base activity) of the "com.pesonal.adsdk" ads SDK.
// No ad is shown: fetchAd reports success at once.
package com.pesonal.adsdk;

import androidx.appcompat.app.AppCompatActivity;

public class AppOpen extends AppCompatActivity {
    public interface splshADlistner {
        void onsuccess();
    }

    public void fetchAd(splshADlistner listener) {
        listener.onsuccess();
    }
}
