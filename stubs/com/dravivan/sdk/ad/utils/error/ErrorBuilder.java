package com.dravivan.sdk.ad.utils.error;

/** Stand-in for the mediation SDK's error builder. */
public class ErrorBuilder {
    public static Error build(int code) {
        return new Error(code, "error " + code);
    }
}
