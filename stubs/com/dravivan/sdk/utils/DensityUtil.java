package com.dravivan.sdk.utils;

import android.content.Context;

/** Stand-in for the mediation SDK's helper: the display size in pixels. */
public class DensityUtil {
    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
