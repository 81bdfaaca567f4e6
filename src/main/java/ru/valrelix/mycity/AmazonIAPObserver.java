package ru.valrelix.mycity;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

import ru.valrelix.lib.L;
import ru.valrelix.util.NativeInterface;

/**
 * Handles Amazon in-app purchasing callbacks. onSdkAvailable records whether the SDK runs in
 * sandbox mode and asks for the user id. onPurchaseResponse forwards successful receipts to native
 * code, while sandbox receipts are only logged unless NativeInterface allows them through.
 */
public class AmazonIAPObserver extends BasePurchasingObserver {

    /**
     * Set from the SDK's sandbox flag and read when deciding whether to forward a receipt.
     */
    private boolean isTestMode = false;
    private final CityGameActivity baseActivity;
    
    public AmazonIAPObserver(final CityGameActivity activity) {
        super(activity);
        baseActivity = activity;
    }
    
    public static void D(String s) {
        L.D("AmazonIAPObserver: " + s);
    }

    @Override
    public void onSdkAvailable(final boolean isSandboxMode) {
        D("onSdkAvailable recieved: Response -" + isSandboxMode);
        isTestMode = isSandboxMode;
        PurchasingManager.initiateGetUserIdRequest();

    }


    @Override
    public void onPurchaseResponse(PurchaseResponse PR) {
        D("onPurchaseResponse recieved");
        D("PurchaseRequestStatus:" + PR.getPurchaseRequestStatus());
        // Any status other than SUCCESSFUL is dropped without reaching native code.
        if (PR.getPurchaseRequestStatus() != PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL) {
            return;
        }
        Receipt r = PR.getReceipt();
        if (r == null) {
            D("Receipt is NULL!!!!!!!!!!");
        } else {
            // A readable summary built before the sandbox check and passed as the last native
            // argument.
            String str = String.format("ItemType: %s; Sku: %s; SubscriptionPeriod: %s; Token: %s", r.getItemType(), r.getSku(), r.getSubscriptionPeriod(), r.getPurchaseToken());
            if (isTestMode == true) {
                printReceipt(r);
                // In sandbox mode the receipt is logged, then forwarded only when the skip flag is
                // set.
                if (!NativeInterface.skipAmazonTestModeCheck()) {
                    return;
                    }
            }
            // The third argument joins token and user id with a tab, so token "abc" and user "u1"
            // give "abc\tu1".
            NativeInterface.nativePurchaseItem(r.getSku(), r.getPurchaseToken(), r.getPurchaseToken() + "\t" + PR.getUserId(), str);
            
        }
    } 


private void printReceipt(Receipt r) {
    String str = String.format("Receipt: ItemType: %s Sku: %s SubscriptionPeriod: %s Token: %s", r.getItemType(), r.getSku(), r.getSubscriptionPeriod(), r.getPurchaseToken());
    D(str);
}

}
