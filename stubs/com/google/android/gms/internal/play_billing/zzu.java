// Stand-in for the Google Play Billing client's internal immutable lists.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzu {
    /** An unmodifiable copy of list. */
    public static List zzj(ArrayList list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }

    public static List zzk() {
        return Collections.emptyList();
    }
}
