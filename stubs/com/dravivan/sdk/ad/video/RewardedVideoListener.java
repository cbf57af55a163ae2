package com.dravivan.sdk.ad.video;

import com.dravivan.sdk.ad.utils.error.Error;

/** Stand-in for the mediation SDK: the events of a rewarded video. */
public abstract class RewardedVideoListener {
    public void onRewardedVideoAdLoadSuccess(String adUnitId) {
    }

    public void onRewardedVideoAdLoadFailed(String adUnitId, Error error) {
    }

    public void onRewardedVideoAdShowed(String adUnitId) {
    }

    public void onRewardedVideoAdShowFailed(String adUnitId, Error error) {
    }

    public void onRewardedVideoAdStarted(String adUnitId) {
    }

    public void onRewardedVideoAdCompleted(String adUnitId) {
    }

    public void onRewardedVideoAdRewarded(String adUnitId) {
    }

    public void onRewardedVideoAdClicked(String adUnitId) {
    }

    public void onRewardedVideoAdClosed(String adUnitId) {
    }
}
