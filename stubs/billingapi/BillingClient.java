// Stand-in for the Google Play Billing client: connects at once and answers from the purchases it holds.
package billingapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.BroadcastManager;
import app.dispatch.TaskRunnable;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class BillingClient {
    public interface SetupListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public final Context context;
    /** Keeps the logged failures. */
    public final BroadcastManager logger = new BroadcastManager(null, null, 1);
    /** Its value is the PurchaseReceiver for purchase updates. */
    public final BroadcastManager broadcastManager = new BroadcastManager(null, null, 2);
    public boolean productDetailsSupported = true;
    /** Owned purchases not yet consumed: none unless addPurchase. */
    public final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** Runs the tasks; a test may put a direct executor here. */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public BillingClient(Context context, PurchaseReceiver.Listener purchasesListener) {
        this.context = context;
        broadcastManager.value = new PurchaseReceiver(purchasesListener);
    }

    /** Connects and reports OK to listener on the handler. */
    public void startConnection(SetupListener listener) {
        // Ready at once, with no service bind, unlike Play Billing, which binds to the Play Store
        // and reports setup only when that connection completes.
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    /** Test only: the user now owns purchase. */
    public void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public boolean isReady() {
        return ready;
    }

    public Handler getHandler() {
        return handler;
    }

    /** The result for a task that could not be submitted. */
    public BillingResult getErrorResult() {
        return ready ? new BillingResult(6, "An internal error occurred.") : BillingResponseCodes.serviceDisconnected;
    }

    /**
     * Runs task on the executor and posts the watchdog, which cancels it and runs onTimeout if it
     * is still running after timeoutMs. Null when the task cannot be submitted.
     */
    public Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(new TaskRunnable(future, onTimeout, 4), timeoutMs);
            return future;
        } catch (RejectedExecutionException e) {
            zzb.zzj("BillingClient", "Async task throws exception!");
            return null;
        }
    }
}
