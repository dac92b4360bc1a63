/*
 * Writes one info-level line per call under SessionState's tag, giving the event's name and how
 * many seconds into the session it came.
 */
package app.events;

import android.util.Log;

/** Logs session timings. */
public final class SessionLogger {
    private SessionLogger() {
    }

    /** Logs that eventName came the given number of seconds into the session. */
    public static void logElapsed(long seconds, String eventName) {
        Log.i(SessionState.TAG, eventName + " after " + seconds + " s");
    }
}
