package com.dravivan.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the mediation SDK's helper: runs now on the main thread, else posts there. */
public class HandlerUtil {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
