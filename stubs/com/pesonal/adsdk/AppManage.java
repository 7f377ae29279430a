// Stand-in for AppManage of the "com.pesonal.adsdk" ads SDK (not served by any registry).
// No ad is loaded or shown: every ad call goes straight to its callback.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppManage {
    private static AppManage instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        if (instance == null) instance = new AppManage();
        return instance;
    }

    public void show_INTERSTIAL(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }

    public void show_INTERSTIAL(Activity activity, boolean force, MyCallback callback) {
        callback.callbackCall();
    }

    /** The banner container stays empty. */
    public void banner(ViewGroup container) {
    }
}
