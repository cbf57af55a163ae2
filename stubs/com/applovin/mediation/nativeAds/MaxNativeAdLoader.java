package com.applovin.mediation.nativeAds;

/** Stand-in for MAX's native ad loader: the type only, as nothing loads native ads. */
public class MaxNativeAdLoader {
}
