/*
 * Stand-in for Amazon's answer to a purchase request (billing is not rebuilt here).
 */
package com.amazon.inapp.purchasing;

/**
 * Holds a purchase answer's user, receipt and status, fixed at construction.
 */
public class PurchaseResponse {
    public enum PurchaseRequestStatus { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_ENTITLED }

    private final String userId;
    private final Receipt receipt;
    private final PurchaseRequestStatus status;

    public PurchaseResponse(String userId, Receipt receipt, PurchaseRequestStatus status) {
        this.userId = userId;
        this.receipt = receipt;
        this.status = status;
    }

    public String getUserId() { return userId; }
    public Receipt getReceipt() { return receipt; }
    public PurchaseRequestStatus getPurchaseRequestStatus() { return status; }
}
