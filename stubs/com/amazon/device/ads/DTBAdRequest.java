package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an APS bid request. The answer is posted to the main looper, as a network answer
 * would come: a bid when an app key was registered and a size with a slot id was set, else a
 * failure that says why.
 */
public class DTBAdRequest {
    private DTBAdSize size;

    public void setSizes(DTBAdSize... sizes) {
        // Only the first size is kept, whereas APS bids for every size given.
        size = sizes.length > 0 ? sizes[0] : null;
    }

    public void loadAd(final DTBAdCallback callback) {
        final String key = AdRegistration.appKey;
        final DTBAdSize bidSize = size;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (key == null || key.isEmpty()) {
                callback.onFailure(new AdError("no app key registered"));
            } else if (bidSize == null || bidSize.slotUUID == null || bidSize.slotUUID.isEmpty()) {
                callback.onFailure(new AdError("no size with a slot id"));
            } else {
                callback.onSuccess(new DTBAdResponse(bidSize));
            }
        });
    }
}
