/*
 * Two static helpers that the bridge ads share: one formats a failure for Unity, the other finds
 * the view to attach ads to.
 */
package com.dravivan.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.utils.error.Error;

public class Utils {

    /**
     * The message Unity gets with a failure event: the ad unit id, the error code and the error
     * message, separated by "|".
     */
    public static String buildMsg(String adUnitId, Error error) {
        // For example, unit "banner-unit" with code 310 and message "error 310" gives
        // "banner-unit|310|error 310", as BridgeTest expects.
        return adUnitId + "|" + error.getCode() + "|" + error.getMessage();
    }

    /**
     * The activity's content FrameLayout, or null when the context is not an Activity.
     */
    public static FrameLayout getRootView(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).findViewById(android.R.id.content);
    }
}
