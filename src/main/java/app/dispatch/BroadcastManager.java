/*
 * Pairs a billing manager with one purchase for the listener role picked by kind. log keeps
 * billing events in the order they arrive. On a consume result, onConsumeResponse writes a debug
 * line through the manager and then passes the result and the stored purchase to ResultCallback.
 */
package app.dispatch;

import app.billing.BillingManager;

import billingapi.BillingResult;

import billinglog.BillingEvents;

import callback.ResultCallback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * A billing listener, by kind: 0 listens for the consume result of purchase. The billing client
 * keeps one as its failure log (1) and one holding its PurchaseReceiver in value (2).
 */
public final class BroadcastManager {
    public final BillingManager manager;
    public final Purchase purchase;
    public final int kind;
    public final List<BillingEvents> logged = new ArrayList<>();
    public Object value;

    public BroadcastManager(BillingManager manager, Purchase purchase, int kind) {
        this.manager = manager;
        this.purchase = purchase;
        this.kind = kind;
    }

    public void log(BillingEvents event) {
        logged.add(event);
    }

    /** Reports the consume result together with its purchase. */
    public void onConsumeResponse(BillingResult result, String token) {
        // The line carries both the response code and the token, so each consume result can be
        // found in the manager's log under its tag.
        manager.logDebug(manager.tag, "onConsumeResponse: " + result.responseCode + " " + token);
        ResultCallback.notifyResult(result, purchase);
    }
}
