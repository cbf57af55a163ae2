package com.dravivan.sdk.ad.banner;

import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

/** Stand-in for the mediation SDK: the events of a banner. */
public interface BannerAdListener {
    void onBannerAdReady(String adUnitId, View bannerView);

    void onBannerAdFailed(String adUnitId, Error error);

    void onBannerAdClicked(String adUnitId);

    void onBannerAdShow(String adUnitId);

    void onBannerAdShowFailed(String adUnitId, Error error);

    void onBannerAdClosed(String adUnitId);
}
