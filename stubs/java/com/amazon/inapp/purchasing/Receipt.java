/*
 * Stand-in for Amazon's purchase receipt (billing is not rebuilt here).
 */
package com.amazon.inapp.purchasing;

public class Receipt {
    private final String sku;
    private final String purchaseToken;

    public Receipt(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    /**
     * The item type is fixed to CONSUMABLE here, whatever was bought.
     */
    public String getItemType() { return "CONSUMABLE"; }
    public String getSku() { return sku; }
    public String getSubscriptionPeriod() { return null; }
    public String getPurchaseToken() { return purchaseToken; }
}
