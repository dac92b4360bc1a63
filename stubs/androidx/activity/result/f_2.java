// Stand-in for AndroidX's activity result registry: request codes, keys, callbacks and pending results.
package androidx.activity.result;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    /** Request code to key. */
    public final Map<Integer, String> b = new HashMap<>();
    /** Key to callback holder. */
    public final Map<String, d_2> e = new HashMap<>();
    /** Key to a result that arrived with no callback to take it. */
    public final Map<String, Object> f = new HashMap<>();
    /** Key to a pending result already parsed; dropped when a newer one arrives. */
    public final Map<String, Object> g = new HashMap<>();
}
