// Stand-in for the Facebook SDK's static settings: the application context and app id it was set up with.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context context;
    private static volatile String applicationId;

    /**
     * Sets the SDK up for this context and app id; from then on isInitialized() is true.
     */
    public static void sdkInitialize(Context ctx, String appId) {
        // This only stores both values. The Facebook SDK also loads its settings and starts its
        // background work here.
        context = ctx.getApplicationContext();
        applicationId = appId;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
