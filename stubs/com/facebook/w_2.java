// Stand-in for the Facebook SDK's static settings: the application context and app id it was set up with.
package com.facebook;

import android.content.Context;

public final class w_2 {
    private static volatile Context context;
    private static volatile String applicationId;

    /**
     * Sets the SDK up for this context and app id; from then on i() is true.
     */
    public static void a(Context ctx, String appId) {
        context = ctx.getApplicationContext();
        applicationId = appId;
    }

    public static Context b() {
        return context;
    }

    public static String c() {
        return applicationId;
    }

    public static boolean i() {
        return context != null;
    }
}
