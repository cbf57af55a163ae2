package com.dravivan.sdk.ad.video;

import android.os.Handler;
import android.os.Looper;

import com.dravivan.sdk.ad.utils.error.Error;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the mediation SDK's rewarded video, kept per ad unit. Answers are posted to the
 * main looper: a load succeeds for a non-empty ad unit id, else fails; showing a loaded unit runs
 * showed, started, completed, rewarded and closed, else show-failed.
 */
public class RewardedVideoAd {
    private static final Map<String, RewardedVideoListener> listeners = new HashMap<>();
    private static final Set<String> loaded = new HashSet<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void setAdListener(String adUnitId, RewardedVideoListener listener) {
        listeners.put(adUnitId, listener);
    }

    public static void loadAd(final String adUnitId) {
        main.post(() -> {
            RewardedVideoListener listener = listeners.get(adUnitId);
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onRewardedVideoAdLoadFailed(adUnitId, new Error(204, "no ad unit id"));
            } else {
                loaded.add(adUnitId);
                listener.onRewardedVideoAdLoadSuccess(adUnitId);
            }
        });
    }

    public static void showAd(final String adUnitId) {
        main.post(() -> {
            RewardedVideoListener listener = listeners.get(adUnitId);
            if (!loaded.remove(adUnitId)) {
                listener.onRewardedVideoAdShowFailed(adUnitId, new Error(301, "no ad loaded"));
                return;
            }
            listener.onRewardedVideoAdShowed(adUnitId);
            listener.onRewardedVideoAdStarted(adUnitId);
            listener.onRewardedVideoAdCompleted(adUnitId);
            listener.onRewardedVideoAdRewarded(adUnitId);
            listener.onRewardedVideoAdClosed(adUnitId);
        });
    }
}
