/*
 * Stand-in for Amazon's in-app purchasing observer (billing is not rebuilt here): the callbacks
 * that PurchasingManager gives its answers to.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver {
    public BasePurchasingObserver(Context context) {
    }

    public void onSdkAvailable(boolean isSandboxMode) {
    }

    public void onPurchaseResponse(PurchaseResponse response) {
    }
}
