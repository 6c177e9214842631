// Stand-in for the mobile ads LoadAdError: the code and message of a failed ad load.
package com.google.android.gms.ads;

/**
 * This stub has no domain or response info, unlike the real LoadAdError.
 */
public final class LoadAdError {
    /** 3 is "no fill", the only answer the stand-in banner gives. */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
