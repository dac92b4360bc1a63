// Stand-in for the Facebook SDK's reasons to flush app events.
package core;

public enum FlushReason {
    EVENT_THRESHOLD,
    TIMER
}
