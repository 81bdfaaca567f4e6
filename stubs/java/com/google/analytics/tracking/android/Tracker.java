/*
 * Stand-in for a Google Analytics v2 tracker (an outside service not here): it keeps and logs the
 * views and transactions it is given.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    public final String trackingId;
    public final List<String> views = new ArrayList<String>();
    public final List<Transaction> transactions = new ArrayList<Transaction>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void trackView(String view) {
        views.add(view);
        Log.d("Tracker", trackingId + " view: " + view);
    }

    public void trackTransaction(Transaction transaction) {
        transactions.add(transaction);
        Log.d("Tracker", trackingId + " transaction: " + transaction);
    }
}
