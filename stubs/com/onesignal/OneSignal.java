// Stand-in for the OneSignal 3.x push-notification client (com.onesignal): the published one does
// not resolve here, is pre-AndroidX and needs Google Play services. It takes the calls the app
// makes and does nothing: no push registration, no notifications.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public enum OSInFocusDisplayOption { Notification }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
        }
    }
}
