// Stand-in for AndroidX's activity-owned result registry.
package androidx.activity;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.d_2;
import androidx.activity.result.f_2;

public class c_2 extends f_2 {
    /**
     * Dispatches (resultCode, data) as a Pair to the callback for requestCode's key, or keeps it as that key's
     * pending result. Does nothing for a request code with no key.
     */
    public void a(int requestCode, int resultCode, Intent data) {
        String key = b.get(requestCode);
        if (key == null) {
            return;
        }
        Object result = Pair.create(resultCode, data);
        d_2 holder = e.get(key);
        if (holder != null && holder.a != null) {
            holder.a.a(result);
        } else {
            g.remove(key);
            f.put(key, result);
        }
    }
}
