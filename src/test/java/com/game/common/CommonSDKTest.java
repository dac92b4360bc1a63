/*
 * Tests the static `CommonSDK` helpers against Robolectric shadows of system services. Each test
 * first starts `AppActivity`, which sets `CommonSDK.myActivity`; these helpers use that activity
 * for context. Most results come back as strings, including numbers, so the assertions compare
 * text such as "640" or "4096.0".
 */
package com.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.game.AppActivity;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommonSDKTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void openUrlAddsHttpsOnlyWhereNoSchemeIsGiven() {
        // An empty URL starts no activity.
        CommonSDK.openUrl("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        CommonSDK.openUrl("example.com");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com", intent.getDataString());
        // A URL that already has a scheme, here http, is kept as it is.
        CommonSDK.openUrl("http://example.com/a");
        assertEquals("http://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appAndDeviceFacts() {
        // Default locale fr_CA gives country "CA" and language "fr". `ANDROID_ID` is set in secure
        // settings for the ID lookup.
        Locale.setDefault(new Locale("fr", "CA"));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        assertEquals("1.0.0", CommonSDK.GetVersionString());
        assertEquals(Build.VERSION.SDK_INT, CommonSDK.getOSAPI());
        assertEquals(Build.VERSION.RELEASE, CommonSDK.getOSVersion());
        assertEquals(Build.DEVICE, CommonSDK.getWhotDeviceName());
        assertEquals(Build.PRODUCT, CommonSDK.getWhotProductName());
        assertEquals(Build.BRAND, CommonSDK.getDeviceBrand());
        assertEquals(Build.MODEL, CommonSDK.getDeviceModel());
        // The ABI string only has to start with `Build.CPU_ABI`, so it may carry more ABIs after
        // it.
        assertTrue(CommonSDK.getDeviceCPUABI().startsWith(Build.CPU_ABI));
        assertEquals("CA", CommonSDK.getCountryName());
        assertEquals("fr", CommonSDK.getSysLanName());
        assertEquals("abc123", CommonSDK.getDeviceAndroidID());
    }

    @Test
    public void deviceIdFallsBackToTheAndroidIdCutTo30() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789012345678901234567890123456789");
        // A 40-character `ANDROID_ID` comes back cut to its first 30 characters.
        assertEquals("012345678901234567890123456789", CommonSDK.GetMacAddr());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "short");
        // An ID shorter than 30 characters is returned whole.
        assertEquals("short", CommonSDK.GetWifiMac());
    }

    @Test
    public void networkNamesAndCodes() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the name is "NO NETWORK" and the code is 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("NO NETWORK", CommonSDK.GetNetStatusName());
        assertEquals(0, CommonSDK.getNetworkInfo());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A disconnected Wi-Fi network still reads "NO NETWORK", yet the code is 2. The code
        // follows the network type, not whether it is connected.
        assertEquals("NO NETWORK", CommonSDK.GetNetStatusName());
        assertEquals(2, CommonSDK.getNetworkInfo());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", CommonSDK.GetNetStatusName());
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The type and subtype names are set by reflection because the name is expected as
        // "TYPE:SUBTYPE", here "MOBILE:LTE", with code 1 for mobile.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        ReflectionHelpers.setField(mobile, "mSubtypeName", "LTE");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        assertEquals("MOBILE:LTE", CommonSDK.GetNetStatusName());
        assertEquals(1, CommonSDK.getNetworkInfo());
    }

    @Test
    public void screenSizeAndOrientation() {
        // At mdpi one dp is one pixel, so width 640 and height 360 come back as "640" and "360".
        // Width greater than height gives orientation "0", and the swapped qualifiers give "1".
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-mdpi");
        assertEquals("640", CommonSDK.GetScreenWidth());
        assertEquals("360", CommonSDK.GetScreenHeight());
        assertEquals("0", CommonSDK.GetScreenOrientation());
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-mdpi");
        assertEquals("1", CommonSDK.GetScreenOrientation());
        // "0" and "2" both request orientation 11. Only "1" requests 1.
        CommonSDK.SetScreenOrientation("0");
        assertEquals(11, activity.getRequestedOrientation());
        CommonSDK.SetScreenOrientation("2");
        assertEquals(11, activity.getRequestedOrientation());
        CommonSDK.SetScreenOrientation("1");
        assertEquals(1, activity.getRequestedOrientation());
    }

    @Test
    public void vibratorVibratesForTheGivenMilliseconds() {
        // The duration is passed as a string and parsed to 50 milliseconds.
        CommonSDK.Vibrator("50");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void copyToClipboardPutsTheTextOnTheUiThread() {
        CommonSDK.copyToClipboard("invite-42");
        // The copy is posted to the main looper, so the looper must idle before the clipboard
        // holds the text.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void batteryLevelAndCapacity() {
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        // A capacity of 77 is returned as "77" and also stored in the static `iBatteryLevel`.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 77);
        assertEquals("77", CommonSDK.getBatteryLevel());
        assertEquals(77, CommonSDK.iBatteryLevel);
        assertTrue(Double.parseDouble(CommonSDK.getBatteryCapacity()) > 0);
    }

    @Test
    public void storageAndMemoryInMiB() {
        // 1024 blocks in total, 512 free and 256 available. Total size is 1024 blocks times the
        // block size in MiB. The unused size uses the 256 available blocks, not the 512 free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 256);
        float mib = ShadowStatFs.BLOCK_SIZE / 1024f / 1024f;
        assertEquals(String.valueOf(1024 * mib), CommonSDK.getDeviceStorage());
        assertEquals(String.valueOf(256 * mib), CommonSDK.getDeviceStorageUnused());
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1536 MiB available come back as MiB floats: "4096.0" and "1536.0".
        info.totalMem = 4L * 1024 * 1024 * 1024;
        info.availMem = 1536L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals("4096.0", CommonSDK.getTotalMemory());
        assertEquals("1536.0", CommonSDK.getMemoryUnused());
    }

    @Test
    public void writablePathEndsWithASeparator() {
        // The writable path is the files directory with a trailing "/".
        assertEquals(activity.getFilesDir().getAbsolutePath() + "/", CommonSDK.GetSDResPath());
    }

    @Test
    public void installCodesAndPushToken() {
        // The spreader code is empty by default. The invite code and the Firebase token are read
        // from the static `s_strInviteCode` and `_strFrieBaseToken`, and an empty token stays "".
        assertEquals("", CommonSDK.GetInstallSpreaderCode());
        CommonSDK.s_strInviteCode = "INV7";
        assertEquals("INV7", CommonSDK.GetInstallInviteCode());
        CommonThirdApi._strFrieBaseToken = "";
        assertEquals("", CommonSDK.GetFireBaseToken());
        CommonThirdApi._strFrieBaseToken = "tok";
        assertEquals("tok", CommonSDK.GetFireBaseToken());
        assertFalse(CommonSDK.GetFireBaseToken().isEmpty());
    }
}
