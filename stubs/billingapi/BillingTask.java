// Stand-in for the Google Play Billing client: one request, answered from the client's state.
package billingapi;

import app.billing.BillingManager;
import app.dispatch.BroadcastManager;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 queries product details (params QueryProductDetailsParams, listener BillingManager),
 * 1 consumes (ConsumeParams, BroadcastManager), 3 queries owned purchases (product type,
 * com.appsflyer.internal.b_2). Answers are posted on the client's handler.
 */
public final class BillingTask implements Callable<Void> {
    private final BillingClient client;
    private final Object params;
    private final Object listener;
    private final int kind;

    public BillingTask(BillingClient client, Object params, Object listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Void call() {
        BillingResult ok = new BillingResult(0, "");
        if (kind == 0) {
            // Every product asked about exists.
            ArrayList details = new ArrayList();
            // The Play Billing client returns details only for products that are set up in the
            // Play Console. This stub makes one entry for every id it is asked about, with no
            // price or offers.
            for (Object o : ((QueryProductDetailsParams) params).productList) {
                ProductParams p = (ProductParams) o;
                details.add(new ProductDetails(p.productId, p.productType));
            }
            client.getHandler().post(() -> ((BillingManager) listener).handleProductDetails(ok, details));
        } else if (kind == 1) {
            String token = ((ConsumeParams) params).purchaseToken;
            BillingResult result = client.purchases.removeIf(p -> token.equals(p.c()))
                    ? ok : new BillingResult(8, "Item is not owned by the user.");
            client.getHandler().post(() -> ((BroadcastManager) listener).onConsumeResponse(result, token));
        } else {
            List owned = zzu.zzj(new ArrayList(client.purchases));
            client.getHandler().post(() -> ((com.appsflyer.internal.b_2) listener).a(ok, owned));
        }
        return null;
    }
}
