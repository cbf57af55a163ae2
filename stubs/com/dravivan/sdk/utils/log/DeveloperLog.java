package com.dravivan.sdk.utils.log;

import android.util.Log;

/** Stand-in for the mediation SDK's developer log. */
public class DeveloperLog {
    public static void LogD(String msg) {
        Log.d("DeveloperLog", msg);
    }
}
