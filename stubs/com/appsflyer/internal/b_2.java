// Stand-in for the Google Play Billing client (under an AppsFlyer name): a listener handing answers to BillingManager.
package com.appsflyer.internal;

import app.billing.BillingManager;

import billingapi.BillingClient;
import billingapi.BillingResult;
import billingapi.PurchaseReceiver;

import java.util.List;

/** Kind 0 takes the setup result; 1 (purchase query) and 2 (purchase updates) take purchases. */
public final class b_2 implements BillingClient.SetupListener, PurchaseReceiver.Listener {
    public final BillingManager manager;
    public final int kind;

    public b_2(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void a(BillingResult result, List purchases) {
        if (kind == 0) {
            manager.handleBillingSetup(result);
        } else {
            manager.handlePurchasesUpdated(result, purchases);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        a(result, null);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        a(result, purchases);
    }
}
