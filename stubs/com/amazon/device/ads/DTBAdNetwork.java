package com.amazon.device.ads;

/** Stand-in for APS: the mediators it knows. */
public enum DTBAdNetwork {
    MAX
}
