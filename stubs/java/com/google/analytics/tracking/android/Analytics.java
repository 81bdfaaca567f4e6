/*
 * Stand-in for the analytics entry point of Google Analytics v2 (an outside service not here).
 */
package com.google.analytics.tracking.android;

public interface Analytics {
    void setDebug(boolean debug);

    Tracker getTracker(String trackingId);
}
