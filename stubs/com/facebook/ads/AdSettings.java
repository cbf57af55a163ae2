package com.facebook.ads;

import android.util.Log;
import java.util.Arrays;

/**
 * Stand-in for Audience Network's AdSettings: it logs what it is set to under the tag "AdSettings".
 */
public class AdSettings {
    /**
     * Only logs the value; Audience Network's AdSettings applies it to later ad requests.
     */
    public static void setDebugBuild(boolean debugBuild) {
        Log.i("AdSettings", "debug build: " + debugBuild);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        Log.i("AdSettings", "data processing options: " + Arrays.toString(options) + " " + country + " " + state);
    }
}
