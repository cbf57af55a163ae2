package com.dravivan.sdk.ad.interact;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

/**
 * Stand-in for the mediation SDK's interact ad: a view of a plain solid colour. The load answer
 * is posted to the main looper: ready for a non-empty ad unit id, else failed.
 */
public class InteractAd extends View {
    private final String adUnitId;
    private InteractAdListener listener;

    public InteractAd(Context context, String adUnitId) {
        super(context);
        setBackgroundColor(Color.rgb(76, 175, 80));
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InteractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onInteractAdFailed(adUnitId, new Error(204, "no ad unit id"));
            } else {
                listener.onInteractAdReady(adUnitId, this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
