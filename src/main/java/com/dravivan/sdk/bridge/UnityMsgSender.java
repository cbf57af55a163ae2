/*
 * Forwards every bridge event through UnityPlayer to one fixed Unity receiver object, using the
 * enum's single instance.
 */
package com.dravivan.sdk.bridge;

import com.unity3d.player.UnityPlayer;

/**
 * Sends bridge events to the Unity game object that receives them, one method per event name.
 */
public enum UnityMsgSender {
    INSTANCE;

    private static final String UNITY_RECEIVER = "SdkBridgeEvents";

    public void unitySendMsg(String method, String msg) {
        UnityPlayer.UnitySendMessage(UNITY_RECEIVER, method, msg);
    }
}
