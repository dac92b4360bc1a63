/*
 * Immutable holder of one app id's settings, chiefly how long an idle session waits before it is
 * flushed.
 */
package app.support;

/** Settings of one app id. */
public final class AppSettings {
    /** Seconds from the last event to the session flush. */
    public final int flushInterval;

    public AppSettings(int flushInterval) {
        this.flushInterval = flushInterval;
    }
}
