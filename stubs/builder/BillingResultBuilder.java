// Stand-in for the Google Play Billing client: the builder of a BillingResult.
package builder;

import billingapi.BillingResult;

public final class BillingResultBuilder {
    public int responseCode;
    public String debugMessage = "";

    public BillingResult build() {
        return new BillingResult(responseCode, debugMessage);
    }
}
