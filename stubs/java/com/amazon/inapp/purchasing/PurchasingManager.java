/*
 * Stand-in for Amazon's in-app purchasing service (billing is not rebuilt here; it answers
 * unpaid). It runs as a sandbox, knows one user, and answers the registered observer at once: a
 * purchase request fails unless a test's own call (letPurchaseThrough) made it succeed.
 */
package com.amazon.inapp.purchasing;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class PurchasingManager {
    public static final String USER_ID = "sandbox-user";

    private static BasePurchasingObserver observer;
    private static final Set<String> paid = new HashSet<String>();
    private static int requests = 0;
    private static int userIdRequests = 0;

    /** A test's own call: the next purchase request for sku succeeds. */
    public static void letPurchaseThrough(String sku) {
        paid.add(sku);
    }

    /** How many times the user id was asked for. */
    public static int getUserIdRequests() {
        return userIdRequests;
    }

    public static void registerObserver(BasePurchasingObserver o) {
        Log.d("PurchasingManager", "registerObserver(" + o + ")");
        observer = o;
        observer.onSdkAvailable(true);
    }

    public static String initiatePurchaseRequest(String sku) {
        String request_id = "request-" + (++requests);
        boolean ok = paid.remove(sku);
        Log.d("PurchasingManager", "purchase " + request_id + " of " + sku + (ok ? ": successful" : ": failed"));
        observer.onPurchaseResponse(ok
                ? new PurchaseResponse(USER_ID, new Receipt(sku, "token-" + request_id), PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL)
                : new PurchaseResponse(USER_ID, null, PurchaseResponse.PurchaseRequestStatus.FAILED));
        return request_id;
    }

    public static String initiateGetUserIdRequest() {
        userIdRequests++;
        Log.d("PurchasingManager", "user id: " + USER_ID);
        return "request-" + (++requests);
    }
}
