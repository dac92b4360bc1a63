// Stand-in for the Facebook SDK's task helper: remembers the target a task was prepared for.
package support;

public final class TaskSupport {
    /** The target of the last prepare() call. */
    public static volatile Object prepared;

    public static void prepare(Object target) {
        prepared = target;
    }
}
