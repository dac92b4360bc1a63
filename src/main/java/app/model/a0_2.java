package app.model;

/**
 * Flow debug switch: when a is true, aborted flows capture stack traces.
 */
public final class a0_2 {
    public static boolean a;
}
