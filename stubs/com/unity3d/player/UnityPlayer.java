package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: the engine can't run here, so a message meant for a game object is
 * written to the log under the tag "Unity" as "object.method: message".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
