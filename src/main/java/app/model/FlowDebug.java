/*
 * Static, so one setting applies to every flow; false until something sets it.
 */
package app.model;

/**
 * Flow debug switch: when enabled is true, aborted flows capture stack traces.
 */
public final class FlowDebug {
    public static boolean enabled;
}
