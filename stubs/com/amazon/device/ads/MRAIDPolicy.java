package com.amazon.device.ads;

/** Stand-in for APS: the MRAID policies. */
public enum MRAIDPolicy {
    CUSTOM
}
