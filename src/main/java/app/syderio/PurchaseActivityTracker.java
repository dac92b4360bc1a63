/*
 * Lifecycle callback that appends each resumed activity whose class is the billing library's
 * purchase screen to the list it was built with. start registers one instance, writing to seen, on
 * the Facebook SDK's application context; AutoPurchaseLogger registers another with its own list.
 * Only onActivityResumed does any work. The other callbacks are required by the interface and are
 * left empty.
 */
package app.syderio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Notes each purchase screen of the billing library that the app shows. start() registers it once
 * on the SDK's application context; later calls do nothing.
 */
public final class PurchaseActivityTracker implements Application.ActivityLifecycleCallbacks {
    /** Class name of the billing library's purchase screen. */
    public static final String PURCHASE_ACTIVITY = "com.android.billingclient.api.ProxyBillingActivity";
    public static final AtomicBoolean started = new AtomicBoolean();
    /** Purchase screens resumed since start, oldest first. */
    public static final List<Activity> seen = new CopyOnWriteArrayList<>();

    /**
     * Shared with whoever created this instance, who reads it. Both creators pass a
     * CopyOnWriteArrayList, so reads do not clash with adds made on the UI thread.
     */
    private final List<Activity> log;

    PurchaseActivityTracker(List<Activity> log) {
        this.log = log;
    }

    public static void start() {
        // The flag lets repeated or concurrent calls register at most one tracker.
        if (started.compareAndSet(false, true)) {
            ((Application) com.facebook.FacebookSdk.getApplicationContext()).registerActivityLifecycleCallbacks(new PurchaseActivityTracker(seen));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Compares the exact runtime class name, so a subclass of the purchase screen is not
        // recorded. A screen resumed twice is added twice.
        if (PURCHASE_ACTIVITY.equals(activity.getClass().getName())) {
            log.add(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
