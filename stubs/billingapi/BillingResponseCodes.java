// Stand-in for the Google Play Billing client: the fixed results it answers with.
package billingapi;

public final class BillingResponseCodes {
    public static final BillingResult serviceDisconnected =
            new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult productDetailsNotSupported =
            new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult invalidProductType =
            new BillingResult(5, "Invalid product type.");
    public static final BillingResult SERVICE_TIMEOUT =
            new BillingResult(-3, "Timeout communicating with service.");
}
