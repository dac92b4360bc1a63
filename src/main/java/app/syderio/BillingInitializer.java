/*
 * Starts purchase logging when the enabled flag is set. AutoPurchaseLogger is chosen when the
 * manifest declares a Play Billing library with major version 2 or higher and the IapLoggingLib2
 * feature is on; otherwise PurchaseActivityTracker starts. Both methods defer to CrashGuard: they
 * return early once it has flagged them, and any Throwable is handed to it instead of propagating.
 */
package app.syderio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import crashguard.CrashGuard;

import features.FeatureFlag;
import features.FeatureToggles;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class BillingInitializer {
    /**
     * Starts false, so initializeIfEnabled does nothing until some caller sets it to true.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final BillingInitializer instance = new BillingInitializer();

    public static final void initializeIfEnabled() {
        if (CrashGuard.isCrashing(BillingInitializer.class)) {
            return;
        }
        try {
            if (enabled.get()) {
                if (instance.isBillingVersionAtLeast2() && FeatureToggles.isEnabled(FeatureFlag.IapLoggingLib2)) {
                    AutoPurchaseLogger.start(com.facebook.FacebookSdk.getApplicationContext());
                } else {
                    PurchaseActivityTracker.start();
                }
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(BillingInitializer.class, th);
        }
    }

    /**
     * Reads the billing library version from the app's manifest meta-data and reports whether its
     * major number is at least 2. A missing value or any failure yields false.
     */
    public final boolean isBillingVersionAtLeast2() {
        if (CrashGuard.isCrashing(this)) {
            return false;
        }
        try {
            Context context = com.facebook.FacebookSdk.getApplicationContext();
            // Without GET_META_DATA, metaData would not be filled in.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return false;
            }
            // If the app has no meta-data, bundle is null and getString throws
            // NullPointerException, which the Exception catch turns into false.
            Bundle bundle = applicationInfo.metaData;
            String version = bundle.getString("com.google.android.play.billingclient.version");
            if (version == null) {
                return false;
            }
            // only the major version number counts
            int majorVersion = Integer.parseInt(StringsKt.split(version, new String[]{"."}, false, 0).get(0));
            // For 5.2.1 the first part is 5, so the result is true; 1.4 gives 1 and false. A
            // non-numeric first part throws NumberFormatException and also yields false.
            if (majorVersion >= 2) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return false;
        }
    }
}
