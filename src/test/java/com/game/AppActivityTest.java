/*
 * Checks that starting `AppActivity` wires up the static bridges the rest of the app reads:
 * `CommonSDK` and `FacebookShare` get the activity, `PurchaseSaver` gets the activity and a
 * billing callback, and the Facebook SDK is initialized with the application context.
 */
package com.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.sdk.FacebookShare;
import app.sdk.PurchaseSaver;

import com.facebook.FacebookSdk;
import com.game.common.CommonSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsTheBridgesGoing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, CommonSDK.myActivity);
        assertSame(activity, FacebookShare.activity);
        assertNotNull(FacebookShare.callbackManager);
        assertSame(activity, PurchaseSaver.activity);
        assertSame(activity, PurchaseSaver.callback.activity);
        // The billing callback inside `PurchaseSaver` forwards to the same helper that
        // `PurchaseSaver.instance` holds.
        assertSame(PurchaseSaver.instance.helper, PurchaseSaver.callback.callback);
        assertNotNull(PurchaseSaver.callback.billingClient);
        assertTrue(FacebookSdk.isInitialized());
        assertSame(activity.getApplicationContext(), FacebookSdk.getApplicationContext());
        System.out.println("AppActivity started");
    }
}
