/*
 * Records in-app purchase items as checked. process appends a snapshot prepared by its caller
 * while holding a lock on checked, then runs the follow-up job on the same thread.
 */
package app.syderio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Checks in-app purchase items. TaskRunnable kind 17 hands process() a snapshot of items and the
 * job to run once the check is done.
 */
public final class IapChecker {
    /** Items waiting to be checked; other threads may add to it at any time. */
    public final CopyOnWriteArraySet<Object> items = new CopyOnWriteArraySet<>();
    /** Every item checked so far, in the order process() saw them. */
    public final List<Object> checked = new ArrayList<>();

    /**
     * Records the items of this snapshot as checked, then runs the follow-up job.
     */
    public void process(List<?> snapshot, Runnable then) {
        // The lock guards the plain ArrayList; code that reads checked while process may run needs
        // the same lock.
        synchronized (checked) {
            checked.addAll(snapshot);
        }
        // The follow-up runs outside the lock, so a slow job does not block other writers. If it
        // throws, the snapshot is already recorded.
        then.run();
    }
}
