/*
 * Routes dialog outcomes to callbacks by request code: register stores a callback under its code,
 * and onResult looks it up and calls its onOutcome. The concurrent map lets registration and
 * delivery happen on different threads.
 */
package app.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each dialog's request code to its DialogCallback and hands a dialog's outcome to it.
 */
public final class CallbackRegistry {
    private final Map<Integer, DialogCallback> callbacks = new ConcurrentHashMap<>();

    public void register(int requestCode, DialogCallback callback) {
        // A later register with the same code replaces the earlier callback. Nothing here removes
        // entries, so one callback can receive many outcomes.
        callbacks.put(requestCode, callback);
    }

    /** Delivers the outcome; false if no callback is registered for the request code. */
    public boolean onResult(int requestCode, DialogCallback.Outcome outcome, String detail) {
        DialogCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onOutcome(outcome, detail);
        return true;
    }
}
