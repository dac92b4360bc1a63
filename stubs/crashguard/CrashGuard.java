// Stand-in for the Facebook SDK's crash guard: marks what threw and lets callers skip it after.
package crashguard;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashGuard {
    private static final Set<Object> crashing = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    /**
     * True once handleThrowable has been given this object (an instance or a Class).
     */
    public static boolean isCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Object o, Throwable th) {
        // The throwable is ignored here. The Facebook SDK also logs and reports it.
        crashing.add(o);
    }
}
