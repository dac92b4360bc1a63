/*
 * Tests `BillingInitializer`, which on request starts either `PurchaseActivityTracker` or
 * `AutoPurchaseLogger` and checks the billing library version in the manifest metadata. All of
 * their started flags and the feature toggles are static, so `start` resets them before each test.
 */
package app.syderio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.game.AppActivity;

import features.FeatureFlag;
import features.FeatureToggles;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillingInitializerTest {
    private Application app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplication();
        BillingInitializer.enabled.set(false);
        AutoPurchaseLogger.started.set(false);
        PurchaseActivityTracker.started.set(false);
        FeatureToggles.enabled.clear();
    }

    @Test
    public void startsNothingUntilEnabledThenTheTrackerOrTheLoggerOnce() {
        // Reads the Application's private list of activity lifecycle callbacks by reflection. Each
        // start of a tracker or logger is expected to add exactly one entry.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        int n = callbacks.size();
        // While disabled, the call registers nothing.
        BillingInitializer.initializeIfEnabled();
        assertEquals(n, callbacks.size());
        BillingInitializer.enabled.set(true);
        BillingInitializer.initializeIfEnabled();
        // The second call adds nothing more, so only `n + 1` entries exist. The started flag is
        // what stops a repeat.
        BillingInitializer.initializeIfEnabled();
        assertTrue(PurchaseActivityTracker.started.get() && !AutoPurchaseLogger.started.get());
        assertEquals(n + 1, callbacks.size());
        PurchaseActivityTracker.started.set(false);
        // Clearing the tracker flag and turning on `IapLoggingLib2` makes the next call start the
        // logger instead. It again adds one callback, however many times it is called.
        FeatureToggles.enabled.add(FeatureFlag.IapLoggingLib2);
        BillingInitializer.initializeIfEnabled();
        BillingInitializer.initializeIfEnabled();
        assertTrue(AutoPurchaseLogger.started.get() && !PurchaseActivityTracker.started.get());
        assertEquals(n + 2, callbacks.size());
    }

    @Test
    public void billingVersionMustBeAtLeast2() {
        String key = "com.google.android.play.billingclient.version";
        var info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        var meta = info.metaData;
        // The default metadata passes. Version "1.0" fails, and so does a package with no metadata
        // at all.
        assertTrue(BillingInitializer.instance.isBillingVersionAtLeast2());
        meta.putString(key, "1.0");
        assertFalse(BillingInitializer.instance.isBillingVersionAtLeast2());
        info.metaData = null;
        assertFalse(BillingInitializer.instance.isBillingVersionAtLeast2());
        // Puts the metadata back, holding a version that is at least 2.
        info.metaData = meta;
        meta.putString(key, "5.2.1");
    }
}
