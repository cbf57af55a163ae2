package com.applovin.mediation.ads;

import android.app.Activity;

/** Stand-in for a MAX interstitial: see MaxAdLoad. */
public class MaxInterstitialAd extends MaxAdLoad {
    /**
     * The activity is ignored here; MAX uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
