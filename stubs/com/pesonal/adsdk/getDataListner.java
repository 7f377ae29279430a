// Stand-in for getDataListner (ADSinit's callbacks) of the "com.pesonal.adsdk" ads SDK.
package com.pesonal.adsdk;

import org.json.JSONObject;

public interface getDataListner {
    void onRedirect(String url);

    void onUpdate(String url);

    void ongetExtradata(JSONObject jsonobject);

    void onsuccess();

    void reloadActivity();
}
