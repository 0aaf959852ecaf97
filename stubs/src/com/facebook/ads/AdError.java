/*
 * Stand-in for the Facebook Audience Network SDK, which only talks to its ad service: holds the
 * members that this project calls, and answers through standin.AdService.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    /**
     * Holds only a message; the SDK's AdError also carries getErrorCode.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
