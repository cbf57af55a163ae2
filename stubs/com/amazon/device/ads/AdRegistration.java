package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;

/**
 * Stand-in for APS registration: keeps the app key that DTBAdRequest needs and logs the settings.
 */
public class AdRegistration {
    static String appKey;

    public static AdRegistration getInstance(String key, Context context) {
        // Only stores the key and returns a new object, whereas APS's getInstance also starts the
        // SDK for that key.
        appKey = key;
        return new AdRegistration();
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        Log.i("AdRegistration", "mediator: " + info.network);
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        Log.i("AdRegistration", "MRAID versions: " + Arrays.toString(versions));
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        Log.i("AdRegistration", "MRAID policy: " + policy);
    }

    public static void enableTesting(boolean testing) {
        Log.i("AdRegistration", "testing: " + testing);
    }

    public static void enableLogging(boolean logging) {
        Log.i("AdRegistration", "logging: " + logging);
    }
}
