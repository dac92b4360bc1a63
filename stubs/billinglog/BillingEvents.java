// Stand-in for the Google Play Billing client's event log: one logged failure.
package billinglog;

import billingapi.BillingResult;

/** reason says what went wrong (e.g. 2 disconnected, 24 timeout), operation which call (4 consume, 7 details, 9 purchases). */
public record BillingEvents(int reason, int operation, BillingResult result) {
    public static BillingEvents failure(int reason, int operation, BillingResult result) {
        return new BillingEvents(reason, operation, result);
    }
}
