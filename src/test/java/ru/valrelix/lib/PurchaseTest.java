/*
 * Checks purchase handling for each store, purchase analytics and the network check, each test
 * starting its own CityGameActivity and setting the store flags it needs. Purchases that reach the
 * engine are read from the record as nativePurchaseItem entries, filtered from the other calls the
 * activity makes. Static methods on IabHelper and PurchasingManager, such as addOwned and
 * letPurchaseThrough, decide what the store reports, and Engine resets the flags after each test.
 */
package ru.valrelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.google.analytics.tracking.android.Item;
import com.google.analytics.tracking.android.Transaction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.stream.Collectors;

import ru.valrelix.Engine;
import ru.valrelix.mycity.AmazonIAPObserver;
import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.GoogleIAB;
import ru.valrelix.util.IabHelper;
import ru.valrelix.util.NativeInterface;
import ru.valrelix.util.Purchase;

public class PurchaseTest extends Engine {
    private static CityGameActivity start() {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(CityGameActivity.class).setup().get();
    }

    private static List<String> purchases() {
        return calls().stream().filter(c -> c.startsWith("nativePurchaseItem")).collect(Collectors.toList());
    }

    @Test
    public void googleConsumesOwnedItemsAndPaidPurchasesOnly() {
        set("isGoogleIABEnabled", true);
        // An item already owned before start is passed to the engine once while the activity
        // starts.
        IabHelper.addOwned(new Purchase("coins_10", "order-7", "sig-7", "{\"productId\":\"coins_10\"}"));
        CityGameActivity activity = start();
        assertEquals(List.of("nativePurchaseItem(coins_10, order-7, sig-7, {\"productId\":\"coins_10\"})"), purchases());
        assertNotNull(GoogleIAB.getIAB());
        clear();

        ShadowActivity shadow = shadowOf(activity);
        cgUIWrapper.buyItem("money_5");
        ShadowActivity.IntentForResult flow = shadow.getNextStartedActivityForResult();
        // Buying starts the store's flow with request code 10001; a second buy while that flow is
        // pending starts nothing.
        assertEquals(10001, flow.requestCode);
        cgUIWrapper.buyItem("money_5");
        assertNull(shadow.getNextStartedActivityForResult());
        shadow.receiveResult(flow.intent, Activity.RESULT_OK, null);
        // A result for an item that was not let through passes nothing to the engine.
        assertEquals(List.of(), purchases());

        IabHelper.letPurchaseThrough("money_5");
        cgUIWrapper.buyItem("money_5");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Once let through, the paid item reaches the engine with its order id, signature and
        // purchase JSON.
        assertEquals(List.of("nativePurchaseItem(money_5, order-1, signature-1, {\"orderId\":\"order-1\",\"productId\":\"money_5\"})"),
                purchases());
    }

    @Test
    public void amazonComesFirstAndPassesOnlySuccessfulReceipts() {
        set("isAmazonIAPEnabled", true);
        set("isGoogleIABEnabled", true);
        CityGameActivity activity = start();
        // The activity makes two user id requests while starting with both stores enabled.
        assertEquals(2, PurchasingManager.getUserIdRequests());

        cgUIWrapper.buyItem("coins_10");
        PurchasingManager.letPurchaseThrough("coins_10");
        cgUIWrapper.buyItem("coins_10");
        // With Amazon enabled no Google flow starts, and without skipAmazonTestModeCheck even a
        // purchase that is let through passes nothing on.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of(), purchases());

        set("skipAmazonTestModeCheck", true);
        PurchasingManager.letPurchaseThrough("coins_10");
        cgUIWrapper.buyItem("coins_10");
        // The receipt token serves as the order id, and the signature joins the token and the user
        // id with the separator shown.
        assertEquals(List.of("nativePurchaseItem(coins_10, token-request-5, token-request-5\\tsandbox-user, "
                + "ItemType: CONSUMABLE; Sku: coins_10; SubscriptionPeriod: null; Token: token-request-5)"), purchases());
    }

    @Test
    public void amazonObserverDropsOtherStatusesAndMissingReceipts() {
        // The observer is built directly so responses can be fed to it by hand.
        AmazonIAPObserver live = new AmazonIAPObserver(start());
        Receipt receipt = new Receipt("coins_10", "t1");
        live.onPurchaseResponse(new PurchaseResponse("u9", receipt, PurchaseRequestStatus.INVALID_SKU));
        live.onPurchaseResponse(new PurchaseResponse("u9", receipt, PurchaseRequestStatus.ALREADY_ENTITLED));
        live.onPurchaseResponse(new PurchaseResponse("u9", null, PurchaseRequestStatus.SUCCESSFUL));
        // Invalid, already-entitled and receipt-less responses are all dropped; only SUCCESSFUL
        // with a receipt reaches the engine.
        assertEquals(List.of(), purchases());

        live.onPurchaseResponse(new PurchaseResponse("u9", receipt, PurchaseRequestStatus.SUCCESSFUL));
        assertEquals(1, purchases().size());
        assertTrue(purchases().get(0).startsWith("nativePurchaseItem(coins_10, t1, t1\\tu9, "));
    }

    @Test
    public void noStoreEnabledBuysNothing() {
        CityGameActivity activity = start();
        cgUIWrapper.buyItem("coins_10");
        set("isSamsungIAPEnabled", true);
        // Samsung alone does not buy, so with no store or only Samsung enabled nothing starts and
        // nothing reaches the engine.
        cgUIWrapper.buyItem("coins_10");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of(), purchases());
    }

    @Test
    public void purchaseAnalyticsOnlyWhenEnabledNamedByCurrency() {
        start();
        NativeInterface.gaTracker("o1", "coins_10", 10, 0, 199);
        // Nothing is sent while the analytics flag is off.
        assertTrue(CityGameActivity.gaTracker.transactions.isEmpty());

        set("isGATrackerEnabled", true);
        NativeInterface.gaTracker("o1", "coins_10", 10, 0, 199);
        NativeInterface.gaTracker("o2", "money_5", 0, 5, 99);
        List<Transaction> sent = CityGameActivity.gaTracker.transactions;
        Transaction t = sent.get(0);
        assertEquals("o1", t.orderId);
        // A price of 199 becomes 1990000 micros, that is 199 times 10000, for both the total and
        // the single item.
        assertEquals(1990000, t.totalCostInMicros);
        assertEquals("In-App Store", t.affiliation);
        assertEquals(0, t.totalTaxInMicros + t.shippingCostInMicros);
        Item item = t.items.get(0);
        assertEquals(List.of("coins_10", "Buy coins mycity", "Game currency"), List.of(item.sku, item.name, item.productCategory));
        assertEquals(1990000, item.priceInMicros);
        assertEquals(1, item.quantity);
        // The name follows which count is non-zero: 10 coins give "Buy coins mycity" and 5 money
        // give "Buy money mycity".
        assertEquals("Buy money mycity", sent.get(1).items.get(0).name);
    }

    @Test
    public void networkOnlyWhenActiveAndConnected() {
        CityGameActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default active network counts as connected; a disconnected active network or none at
        // all gives false.
        assertTrue(NativeInterface.hasNetwork());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(false, NativeInterface.hasNetwork());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(false, NativeInterface.hasNetwork());
    }
}
