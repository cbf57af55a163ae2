package com.dravivan.sdk.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

/**
 * Stand-in for the mediation SDK's banner: a view of a plain solid colour. The load answer is
 * posted to the main looper: ready for a non-empty ad unit id, else failed.
 */
public class BannerAd extends View {
    private final String adUnitId;
    private BannerAdListener listener;

    public BannerAd(Context context, BannerAdOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(33, 150, 243));
        adUnitId = options.adUnitId;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onBannerAdFailed(adUnitId, new Error(204, "no ad unit id"));
            } else {
                listener.onBannerAdReady(adUnitId, this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
