// Stand-in for the Facebook SDK's app-event queue: pending events per app and their flushes (no network).
package core;

import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class EventFlusher {
    /** Pending events above this count flush at once. */
    public static int eventThreshold = 100;
    public static volatile ScheduledFuture<?> scheduledFlush;
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "EventFlusher");
        t.setDaemon(true);
        return t;
    });
    /** The last flush: its reason and the events it took. */
    public static volatile FlushReason lastReason;
    public static volatile Map<AccessTokenAppIdPair, EventBatch> lastFlushed;
    /** The timed flush: clears scheduledFlush, then flushes. */
    public static final Runnable flushRunnable = () -> {
        scheduledFlush = null;
        flushAndWait(FlushReason.TIMER);
    };

    private static final Events pending = new Events();

    public static Events eventCollection() {
        return pending;
    }

    /** Takes all pending events, records them with the reason and returns them. */
    public static Map<AccessTokenAppIdPair, EventBatch> flushAndWait(FlushReason reason) {
        Map<AccessTokenAppIdPair, EventBatch> taken;
        // Unlike the Facebook SDK's flush, the taken events are never sent or persisted. They are
        // only kept in lastFlushed and returned.
        synchronized (pending) {
            taken = new HashMap<>(pending.batches);
            pending.batches.clear();
        }
        lastFlushed = taken;
        lastReason = reason;
        return taken;
    }

    /** Pending events of every app. */
    public static final class Events {
        final Map<AccessTokenAppIdPair, EventBatch> batches = new HashMap<>();

        /** The pending events of this app, created once the SDK is set up; null before. */
        public synchronized EventBatch eventsFor(AccessTokenAppIdPair key) {
            EventBatch batch = batches.get(key);
            if (batch == null && FacebookSdk.isInitialized()) {
                batch = new EventBatch();
                batches.put(key, batch);
            }
            return batch;
        }

        public synchronized int eventCount() {
            int n = 0;
            for (EventBatch batch : batches.values()) {
                n += batch.size();
            }
            return n;
        }
    }
}
