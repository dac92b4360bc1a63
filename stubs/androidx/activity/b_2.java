// Stand-in for an AndroidX/Facebook SDK lambda runnable; kind 7 ends the app-event session.
package androidx.activity;

import app.events.SessionState;

public final class b_2 implements Runnable {
    public final Object a;
    public final int b;

    public b_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public void run() {
        // Kind 7, the scheduled session flush: ends the session if still nothing is active.
        if (b == 7 && SessionState.activeCount.get() <= 0) {
            synchronized (SessionState.lock) {
                SessionState.currentSession = null;
                SessionState.scheduledFlush = null;
            }
        }
    }
}
