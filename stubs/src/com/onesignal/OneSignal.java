/*
 * Stand-in for the OneSignal push SDK, which only talks to its push service: holds the members
 * that this project calls. startInit(Context) starts the builder, which takes its options; init()
 * initialises and starts nothing else.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Empty: no push registration, unlike the SDK.
         */
        public void init() {
        }
    }
}
