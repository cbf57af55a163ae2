package com.applovin.mediation;

/** Stand-in for MAX: why a load or a show failed. */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError: " + message;
    }
}
