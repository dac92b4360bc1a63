/*
 * Starts purchase-screen tracking from any Context by registering a PurchaseActivityTracker that
 * appends to this class's own seen list. That list is separate from the tracker's static list,
 * which PurchaseActivityTracker.start fills.
 */
package app.syderio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Purchase logging for billing library 2 and later: notes purchase screens like the tracker, into
 * its own list. start registers once on the given context's application; later calls do nothing.
 */
public final class AutoPurchaseLogger {
    public static final AtomicBoolean started = new AtomicBoolean();
    /** Purchase screens resumed since start, oldest first. */
    public static final List<Activity> seen = new CopyOnWriteArrayList<>();

    public static void start(Context context) {
        // compareAndSet lets only the first caller register, even when threads race, so this list
        // is fed by one tracker. getApplicationContext must return an Application for the cast to
        // hold.
        if (started.compareAndSet(false, true)) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new PurchaseActivityTracker(seen));
        }
    }
}
