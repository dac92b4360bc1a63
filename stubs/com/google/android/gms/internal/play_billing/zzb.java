// Stand-in for the Google Play Billing client's internal logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzj(String tag, String msg) {
        Log.w(tag, msg);
    }
}
