package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for a MAX banner view: a plain solid colour that loads as MaxAdLoad does. Once
 * destroyed, it answers no load.
 */
public class MaxAdView extends View {
    private final MaxAdLoad load;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(255, 152, 0));
        load = new MaxAdLoad(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) {
        load.setListener(listener);
    }

    public void setLocalExtraParameter(String key, Object value) {
        load.setLocalExtraParameter(key, value);
    }

    public void loadAd() {
        load.loadAd();
    }

    /**
     * Only drops the listener, so later load answers are discarded; MAX's destroy also releases
     * the view's ad.
     */
    public void destroy() {
        load.setListener(null);
    }
}
