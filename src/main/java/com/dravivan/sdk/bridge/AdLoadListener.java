/*
 * Lets a bridge ad report a finished load as one boolean.
 */
package com.dravivan.sdk.bridge;

/**
 * Told once whether a bridge load finished with an ad. Unity hands in its own implementation.
 */
public interface AdLoadListener {
    void onLoadFinished(boolean success);
}
