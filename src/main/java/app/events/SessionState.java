/*
 * Static, process-wide state shared by the session code. currentSession and sessionStartTime are
 * volatile so that threads other than the writer see new values, activeCount is changed
 * atomically, scheduledFlush goes with lock, and the flush work runs on executor.
 */
package app.events;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared state of the app-event session: the current session, how many activities are active
 * and the pending end-of-session flush.
 */
public final class SessionState {
    public static final String TAG = "SessionState";
    public static volatile SessionInfo currentSession;
    /** Active activities; EventFlushTask schedules the session flush only while this is 0 or less. */
    public static final AtomicInteger activeCount = new AtomicInteger();
    /** Guards scheduledFlush. */
    public static final Object lock = new Object();
    /**
     * A single daemon thread named after TAG runs the scheduled work one task at a time, in order,
     * and does not keep the process alive.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    public static ScheduledFuture<?> scheduledFlush;
    /** Start of the session in milliseconds; 0 when unknown. */
    public static volatile long sessionStartTime;

    private SessionState() {
    }
}
