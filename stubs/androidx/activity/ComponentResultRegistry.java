// Stand-in for AndroidX's activity-owned result registry.
package androidx.activity;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.CallbackAndContract;

public class ComponentResultRegistry extends ActivityResultRegistry {
    /**
     * Dispatches (resultCode, data) as a Pair to the callback for requestCode's key, or keeps it as that key's
     * pending result. Does nothing for a request code with no key.
     */
    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return;
        }
        // This stub hands the callback a raw `Pair`, unlike AndroidX, which passes the contract's
        // `parseResult` output.
        Object result = Pair.create(resultCode, data);
        CallbackAndContract holder = keyToCallback.get(key);
        if (holder != null && holder.callback != null) {
            holder.callback.onActivityResult(result);
        } else {
            parsedPendingResults.remove(key);
            pendingResults.put(key, result);
        }
    }
}
