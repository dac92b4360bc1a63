/*
 * Passes wake-ups from SafeFlow.setValue to a single collector. pending and waiter change only
 * under this object's lock, and after either method returns they are never both set.
 */
package app.flow;

import app.flow2.FlowSlot;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * One SafeFlow collector's slot: notes that a new value came, and wakes the collector if it waits.
 */
public final class SafeBuffer extends FlowSlot {
    private Continuation waiter;
    private boolean pending;

    /** A new value came: resumes the waiting collector, or marks it for the next await. */
    void makePending() {
        Continuation w;
        synchronized (this) {
            w = waiter;
            waiter = null;
            // Several values that arrive while no collector is waiting fold into one pending flag,
            // so the collector wakes once and then reads only the newest value.
            pending = w == null;
        }
        // The waiter is resumed outside the lock, so the collector's code never runs while this
        // monitor is held.
        if (w != null) {
            w.resumeWith(Unit.INSTANCE);
        }
    }

    /**
     * Returns at once if a new value came since the last call; else suspends until one does, and
     * is then resumed through the collector's dispatcher.
     */
    synchronized Object awaitPending(Continuation continuation) {
        if (pending) {
            pending = false;
            return Unit.INSTANCE;
        }
        waiter = IntrinsicsKt.intercepted(continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
