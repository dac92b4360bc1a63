// Stand-in for AndroidX's activity result registry: request codes, keys, callbacks and pending results.
package androidx.activity.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Not abstract and has no `onLaunch`, unlike AndroidX's abstract registry.
 */
public class ActivityResultRegistry {
    /** Request code to key. */
    public final Map<Integer, String> rcToKey = new HashMap<>();
    /** Key to callback holder. */
    public final Map<String, CallbackAndContract> keyToCallback = new HashMap<>();
    /** Key to a result that arrived with no callback to take it. */
    public final Map<String, Object> pendingResults = new HashMap<>();
    /** Key to a pending result already parsed; dropped when a newer one arrives. */
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
}
