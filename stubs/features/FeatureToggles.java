// Stand-in for the Facebook SDK's feature manager: a flag is off until added to enabled.
package features;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureToggles {
    /** The flags switched on. */
    public static final Set<FeatureFlag> enabled = ConcurrentHashMap.newKeySet();

    public static boolean isEnabled(FeatureFlag flag) {
        return enabled.contains(flag);
    }
}
