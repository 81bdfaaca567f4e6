/*
 * Stand-in for the Google Play billing helper's purchase record (billing is not rebuilt here):
 * the fields GoogleIAB reads.
 */
package ru.valrelix.util;

public class Purchase {
    private final String sku;
    private final String orderId;
    private final String signature;
    private final String originalJson;

    public Purchase(String sku, String orderId, String signature, String originalJson) {
        this.sku = sku;
        this.orderId = orderId;
        this.signature = signature;
        this.originalJson = originalJson;
    }

    public String getSku() { return sku; }
    public String getOrderId() { return orderId; }
    public String getSignature() { return signature; }
    public String getOriginalJson() { return originalJson; }
    public String toString() { return "Purchase(" + sku + ", " + orderId + ")"; }
}
