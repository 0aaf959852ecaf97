/*
 * Stand-in for the OneSignal push SDK, which only talks to its push service: holds the members
 * that this project calls, under the names it calls them. b(Context) starts the builder, which
 * takes its options; a() initialises and starts nothing else.
 */
package com.onesignal;

import android.content.Context;

public class br {

    public enum n {
        Notification
    }

    public static Builder b(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder a(n displayOption) {
            return this;
        }

        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
