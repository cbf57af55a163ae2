package com.dravivan.sdk.ad.banner;

/** Stand-in for the mediation SDK's banner options: the ad unit id. */
public class BannerAdOptions {
    final String adUnitId;

    private BannerAdOptions(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public BannerAdOptions build() {
            return new BannerAdOptions(adUnitId);
        }
    }
}
