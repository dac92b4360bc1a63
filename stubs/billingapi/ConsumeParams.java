// Stand-in for the Google Play Billing client: the parameters of one consume request.
package billingapi;

public final class ConsumeParams {
    public String purchaseToken;

    /** The two ints are builder flags that nothing reads. */
    public ConsumeParams(int flags, int mask) {
    }
}
