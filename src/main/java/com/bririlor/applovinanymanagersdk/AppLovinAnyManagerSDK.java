/*
 * Turns on the Facebook Audience Network debug build and sets its data processing options.
 */
package com.bririlor.applovinanymanagersdk;

import android.app.Activity;

import com.facebook.ads.AdSettings;

public class AppLovinAnyManagerSDK {

    public static void enableLogs(Activity activity) {
        AdSettings.setDebugBuild(true);

        AdSettings.setDataProcessingOptions(new String[]{"LDU"},0 ,0);
    }
}
