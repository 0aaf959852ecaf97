/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, under the names it calls them, and answers through standin.AdService.
 * Builder.a() and build() both build the request.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }

        public AdRequest build() {
            return a();
        }
    }
}
