/*
 * Wraps Google Play in-app billing through IabHelper for the activity. The constructor starts
 * setup asynchronously; on success it queries the inventory and consumes every owned purchase. New
 * purchases started by purchaseItem are consumed as soon as they succeed. Each consume result is
 * passed with the purchase details to NativeInterface.nativePurchaseItem. Purchase results reach
 * IabHelper only through handleActivityResult, which CityGameActivity.onActivityResult calls.
 */
package ru.valrelix.mycity;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import ru.valrelix.lib.L;
import ru.valrelix.util.IabHelper;
import ru.valrelix.util.IabResult;
import ru.valrelix.util.Inventory;
import ru.valrelix.util.NativeInterface;
import ru.valrelix.util.Purchase;

public class GoogleIAB {
    private Activity act;
    private IabHelper iabHelper;

    /**
     * The last constructed instance, returned by getIAB; null until the activity builds one.
     */
    private static GoogleIAB self;

    public GoogleIAB(Activity _act, String b64_key_pub) {
        act = _act;

        iabHelper = new IabHelper(act, b64_key_pub);
        iabHelper.enableDebugLogging(true);

        D("Starting setup Google IAB v3.0");
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                D("Google IAB v3.0 setup finished");
                if (!result.isSuccess()) {
                    D("Google IAB v3.0: Problem setting up in-app billing: " + result);
                }
                else {
                    D("Google IAB v3.0: Setup successful. Querying inventory.");
                    iabHelper.queryInventoryAsync(gotInventoryListener);
                }
            }
        });

        self = this;
    }

    /**
     * Disposes the helper and drops the reference; CityGameActivity.onDestroy calls this.
     */
    public void destory() {
        D("GoogleIAB destroy");

        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    public void purchaseItem(String sku) {
        D("public void purchaseItem()");
        try {
            // 10001 is the request code that onActivityResult sees; it does not match the Facebook
            // code, so the result is routed back here. An IllegalStateException from the launch is
            // only logged.
            iabHelper.launchPurchaseFlow(act, sku, 10001, purchaseFinishedListener, "");
        } catch (IllegalStateException e) {
            D("Already launched");
        }
    }

    public static GoogleIAB getIAB() {
        return self;
    }

    static public void D(String msg) {
        L.D("GoogleIAB", msg);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener gotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            D("Query inventory finished.");
            // A failed query ends here with no consumption.
            if (result.isFailure()) return;
            // is success
            D("Query inventory was successful.");

            List<Purchase> purchs = inventory.getAllPurchases();

            // Consuming each purchase left over from earlier runs passes it to native code through
            // consumeFinishedListener.
            for(final Purchase p: purchs) {
                D("consumeAsync(" + p + ")");
                iabHelper.consumeAsync(p, consumeFinishedListener);
            }

            D("Initial inventory query finished!!!");
        }
    };

    private IabHelper.OnConsumeFinishedListener consumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    D("Consumption finished. Purchase: " + purchase + ", result: " + result);

                    // A failed consume is only logged; the purchase details below are still sent.
                    if (!result.isSuccess()) {
                        D("Error while consuming: " + result);
                    }

                    //Пишем результат в нативную часть
                    NativeInterface.nativePurchaseItem(purchase.getSku(), purchase.getOrderId(),
                            purchase.getSignature(), purchase.getOriginalJson());

                    D("End consumption flow.");
                }
            };

    private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener =
            new IabHelper.OnIabPurchaseFinishedListener() {
                public void onIabPurchaseFinished(IabResult result,
                                                  Purchase purchase)
                {
                    D("purchaseFinishedListener");
                    if (result.isFailure()) {
                        // Handle error
                        D("Error purchasing: " + result);
                        return;
                    }
                    // A successful purchase is consumed at once, and native code learns of it only
                    // from the consume listener.
                    D("SKU:" + purchase.getSku());
                    // Потребить покупку
                    iabHelper.consumeAsync(purchase, consumeFinishedListener);
                }
            };

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        D("handleActivityResult");
        // Returns whether IabHelper handled the result.
        return iabHelper.handleActivityResult(requestCode, resultCode, data);
    }
}
