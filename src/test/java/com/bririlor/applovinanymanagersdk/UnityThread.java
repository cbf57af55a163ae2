/*
 * Stands in for the Unity side in the tests. call runs plug-in code off the main thread and then
 * drains the main looper. received and messages read back what was logged under a tag.
 */
package com.bririlor.applovinanymanagersdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Calls the plug-in as Unity does, from a thread of its own, and reads what Unity received. */
public class UnityThread {

    /** Runs the call on a new thread, then lets the main looper run what it posted. */
    public static void call(Runnable call) throws InterruptedException {
        Thread unity = new Thread(call);
        unity.start();
        unity.join();
        // Without this idle, the answers the stubs post to the main looper would not run before
        // the assertions; join makes sure every post is already queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each message Unity received so far, as "object.method: message". */
    public static List<String> received() {
        return messages("Unity");
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
