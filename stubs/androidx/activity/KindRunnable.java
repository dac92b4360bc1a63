// Stand-in for an AndroidX/Facebook SDK lambda runnable; kind 7 ends the app-event session.
package androidx.activity;

import app.events.SessionState;

public final class KindRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public KindRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 7, the scheduled session flush: ends the session if still nothing is active.
        if (kind == 7 && SessionState.activeCount.get() <= 0) {
            synchronized (SessionState.lock) {
                SessionState.currentSession = null;
                SessionState.scheduledFlush = null;
            }
        }
    }
}
