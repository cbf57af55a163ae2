package com.dravivan.sdk.ad.interact;

import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

/** Stand-in for the mediation SDK: the events of an interact ad. */
public abstract class InteractAdListener {
    public void onInteractAdReady(String adUnitId, View interactAdView) {
    }

    public void onInteractAdFailed(String adUnitId, Error error) {
    }

    public void onInteractAdEntranceShowed(String adUnitId) {
    }

    public void onInteractAdEntranceShowFailed(String adUnitId, Error error) {
    }

    public void onInteractAdEntranceClick(String adUnitId) {
    }

    public void onInteractAdFullScreenOpened(String adUnitId) {
    }

    public void onInteractAdFullScreenOpenFailed(String adUnitId, Error error) {
    }

    public void onInteractAdFullScreenClose(String adUnitId) {
    }
}
