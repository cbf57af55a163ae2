/*
 * Static bridge for rewarded video ads. loadAd and showAd each register a new
 * RewardedVideoListenerAdapter for the ad unit and then start the load or the show. The adapter
 * forwards every rewarded-video callback to Unity as a named message, and the class keeps no state
 * of its own.
 */
package com.dravivan.sdk.bridge.video;

import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.RewardedVideoAd;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.dravivan.sdk.bridge.UnityMsgSender;
import com.dravivan.sdk.bridge.Utils;

public class UnityRewardAd {

    public static void loadAd(String adUnitId) {
        // The listener is set before loadAd, so callbacks fired by the load already reach Unity.
        RewardedVideoAd.setAdListener(adUnitId, new RewardedVideoListenerAdapter());
        RewardedVideoAd.loadAd(adUnitId);
    }

    public static void showAd(String adUnitId) {
        // The adapter is registered again here, so Unity gets show events even when showAd runs
        // without an earlier loadAd call from this class.
        RewardedVideoAd.setAdListener(adUnitId, new RewardedVideoListenerAdapter());
        RewardedVideoAd.showAd(adUnitId);
    }

    /**
     * Stateless. Failure callbacks send the unit id and the error through Utils.buildMsg, and
     * every other callback sends the unit id alone.
     */
    private static class RewardedVideoListenerAdapter extends RewardedVideoListener {

        @Override
        public void onRewardedVideoAdLoadSuccess(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdLoadSuccessEvent", adUnitId);
        }
        @Override
        public void onRewardedVideoAdLoadFailed(String adUnitId, Error error) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdLoadFailedEvent", Utils.buildMsg(adUnitId, error));
        }
        @Override
        public void onRewardedVideoAdShowed(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdShowedEvent", adUnitId);
        }
        @Override
        public void onRewardedVideoAdShowFailed(String adUnitId, Error error) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdShowFailedEvent", Utils.buildMsg(adUnitId, error));
        }
        @Override
        public void onRewardedVideoAdStarted(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdStartedEvent", adUnitId);
        }
        @Override
        public void onRewardedVideoAdCompleted(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdCompletedEvent", adUnitId);
        }
        @Override
        public void onRewardedVideoAdRewarded(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdRewardedEvent", adUnitId);
        }
        @Override
        public void onRewardedVideoAdClicked(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdClickedEvent", adUnitId);
        }
        @Override
        public void onRewardedVideoAdClosed(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onRewardedVideoAdClosedEvent", adUnitId);
        }

    }

}
