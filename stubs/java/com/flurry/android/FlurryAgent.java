/*
 * Stand-in for the Flurry analytics agent (an outside service not here): it keeps which contexts
 * have a session open and logs each start and end.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class FlurryAgent {
    private static final Set<Context> sessions = new HashSet<Context>();

    public static void onStartSession(Context context, String apiKey) {
        sessions.add(context);
        Log.d("FlurryAgent", "session started for " + context + " with key " + apiKey);
    }

    public static void onEndSession(Context context) {
        sessions.remove(context);
        Log.d("FlurryAgent", "session ended for " + context);
    }

    public static boolean hasSession(Context context) {
        return sessions.contains(context);
    }
}
