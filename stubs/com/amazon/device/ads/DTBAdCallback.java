package com.amazon.device.ads;

/** Stand-in for APS: the answer to a bid request. */
public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
