// Stand-in for the Google Play Billing client: holds the listener for purchase updates.
package billingapi;

import java.util.List;

public final class PurchaseReceiver {
    public interface Listener {
        /** purchases may be null, e.g. after a timeout. */
        void onPurchasesUpdated(BillingResult result, List purchases);
    }

    public Listener listener;

    public PurchaseReceiver(Listener listener) {
        this.listener = listener;
    }
}
