// Stand-in for the Google Play Billing client: the outcome of one billing call.
package billingapi;

import builder.BillingResultBuilder;

/** A response code (0 is OK, -1 disconnected, 4 unavailable, 6 error, ...) and its message. */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static BillingResultBuilder newBuilder() {
        return new BillingResultBuilder();
    }
}
