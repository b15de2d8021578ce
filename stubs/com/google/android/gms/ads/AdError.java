// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): an error of a load or a show.
package com.google.android.gms.ads;

public class AdError {
    /** Domain of the errors the SDK itself reports. */
    public static final String SDK_DOMAIN = "com.google.android.gms.ads";

    /**
     * Unlike the SDK, there is no getCode() or getDomain(); code and domain appear only in
     * toString().
     */
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
