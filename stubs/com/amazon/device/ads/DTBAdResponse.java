package com.amazon.device.ads;

/** Stand-in for APS: the bid for one slot. */
public class DTBAdResponse {
    private final DTBAdSize size;

    DTBAdResponse(DTBAdSize size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "DTBAdResponse for slot " + size.slotUUID + " (" + size.width + "x" + size.height + ")";
    }
}
