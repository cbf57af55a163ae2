package com.amazon.device.ads;

/** Stand-in for APS: why a bid request failed. */
public class AdError {
    private final String reason;

    AdError(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "AdError: " + reason;
    }
}
