// Stand-in for the Google Play Billing client: what a consume request that timed out reports.
package dispatch;

import app.dispatch.BroadcastManager;

import billingapi.BillingClient;
import billingapi.BillingResponseCodes;
import billingapi.ConsumeParams;

import billinglog.BillingEvents;

public final class ConsumeTimeoutTask implements Runnable {
    private final BillingClient client;
    private final BroadcastManager listener;
    private final ConsumeParams params;

    public ConsumeTimeoutTask(BillingClient client, BroadcastManager listener, ConsumeParams params) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        client.logger.log(BillingEvents.failure(24, 4, BillingResponseCodes.SERVICE_TIMEOUT));
        listener.onConsumeResponse(BillingResponseCodes.SERVICE_TIMEOUT, params.purchaseToken);
    }
}
