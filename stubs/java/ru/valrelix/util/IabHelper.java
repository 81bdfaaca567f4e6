/*
 * Stand-in for the Google Play billing helper (billing is not rebuilt here; it answers unpaid).
 * Setup succeeds; nothing is owned and no purchase goes through unless a test's own call says
 * so (addOwned, letPurchaseThrough). Listeners are answered at once.
 */
package ru.valrelix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final List<Purchase> owned = new ArrayList<Purchase>();
    private static final Set<String> paid = new HashSet<String>();
    private static int orders = 0;

    private boolean debug = false;
    private int requestCode = -1;
    private String flowSku;
    private OnIabPurchaseFinishedListener flowListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * The context and key are ignored here; the real helper keeps the key to verify purchase
     * signatures.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** A test's own call: the purchase is owned, as if it had been bought before. */
    public static void addOwned(Purchase purchase) {
        owned.add(purchase);
    }

    /** A test's own call: a purchase flow for sku, once the screen returns RESULT_OK, is paid. */
    public static void letPurchaseThrough(String sku) {
        paid.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("startSetup");
        // Answers at once on the caller's thread, unlike the real helper, which first binds to the
        // billing service.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        logDebug("queryInventoryAsync: " + owned.size() + " owned");
        // Calls back synchronously from the static list, where the real helper queries on a
        // background thread.
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(owned));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean was_owned = owned.remove(purchase);
        logDebug("consumeAsync(" + purchase + "): " + (was_owned ? "consumed" : "not owned"));
        listener.onConsumeFinished(purchase, was_owned
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        if (flowListener != null) {
            throw new IllegalStateException("Can't start purchase of " + sku + ": a purchase flow is in progress.");
        }
        logDebug("launchPurchaseFlow(" + sku + ", " + requestCode + ")");
        this.requestCode = requestCode;
        flowSku = sku;
        flowListener = listener;
        // extraData is dropped, and a plain intent starts instead of the real buy intent.
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (flowListener == null || requestCode != this.requestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = flowListener;
        flowListener = null;
        // The data intent is ignored, with no signature check, and every unpaid outcome is
        // reported as user cancelled.
        if (resultCode != Activity.RESULT_OK || !paid.remove(flowSku)) {
            logDebug("purchase of " + flowSku + " not paid");
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase of " + flowSku + " not paid"), null);
            return true;
        }
        orders++;
        Purchase purchase = new Purchase(flowSku, "order-" + orders, "signature-" + orders,
                "{\"orderId\":\"order-" + orders + "\",\"productId\":\"" + flowSku + "\"}");
        owned.add(purchase);
        logDebug("purchase of " + flowSku + " paid");
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        return true;
    }

    public void dispose() {
        logDebug("dispose");
        flowListener = null;
    }

    public static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK: return "0:OK";
            case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED: return "8:Item not owned";
            case IABHELPER_USER_CANCELLED: return "-1005:User cancelled";
            default: return code + ":Unknown";
        }
    }

    private void logDebug(String msg) {
        if (debug) Log.d("IabHelper", msg);
    }
}
