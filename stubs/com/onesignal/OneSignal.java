// Stand-in for the OneSignal 3.x push-notification client (com.onesignal): the published one does
// not resolve here, is pre-AndroidX and needs Google Play services. It keeps the settings the app
// makes and does nothing else: no push registration, no notifications.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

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
