package com.amazon.device.ads;

/** Stand-in for APS: names the mediator that asks for bids. */
public class DTBAdNetworkInfo {
    final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
