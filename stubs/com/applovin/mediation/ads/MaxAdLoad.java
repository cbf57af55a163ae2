package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in part shared by the MAX ad stand-ins. Answers come later on the main looper, as a
 * network answer would: a load is an ad for a non-empty ad unit id, else a failure; a shown ad is
 * no longer ready.
 */
class MaxAdLoad {
    private final String adUnitId;
    private final Map<String, Object> extraParameters = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    MaxAd ad;

    MaxAdLoad(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        extraParameters.put(key, value);
    }

    /**
     * Answered on the main looper without any network request: an empty ad unit id fails and any
     * other id loads, whereas MAX fetches ads over the network.
     */
    public void loadAd() {
        final MaxAd loaded = new MaxAd(adUnitId, new LinkedHashMap<>(extraParameters));
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no ad unit id"));
            } else {
                ad = loaded;
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Nothing appears on screen. Displayed and hidden are posted back to back, whereas MAX shows a
     * full-screen ad and reports hidden only when it closes.
     */
    public void showAd() {
        final MaxAd shown = ad;
        ad = null;
        main.post(() -> {
            listener.onAdDisplayed(shown);
            onShown(shown);
            listener.onAdHidden(shown);
        });
    }

    /** What happens between displayed and hidden. */
    void onShown(MaxAd shown) {
    }
}
