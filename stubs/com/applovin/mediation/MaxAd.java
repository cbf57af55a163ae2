package com.applovin.mediation;

import java.util.Map;

/** Stand-in for a loaded MAX ad: it names its ad unit and the extra parameters it was loaded with. */
public class MaxAd {
    private final String adUnitId;
    private final Map<String, Object> extraParameters;

    public MaxAd(String adUnitId, Map<String, Object> extraParameters) {
        this.adUnitId = adUnitId;
        this.extraParameters = extraParameters;
    }

    @Override
    public String toString() {
        return "MaxAd " + adUnitId + " " + extraParameters;
    }
}
