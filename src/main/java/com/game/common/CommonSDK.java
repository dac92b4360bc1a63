/*
 * Static helpers that expose device, app, network and screen details to a Cocos2d-x activity,
 * mostly as strings, and that perform simple actions such as opening a URL, vibrating, setting
 * orientation and copying text. Many of the methods go through myActivity, so initSDK must run
 * before any of them. The rest read Build, Locale, the data partition or other static fields
 * directly. iBatteryLevel carries the last battery reading between calls, and s_strInviteCode is
 * handed out by GetInstallInviteCode. The native declarations at the end get their bodies from a
 * native library.
 */
package com.game.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import app.compat.NotificationCompat;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import app.tasks.ClipboardTask;

public class CommonSDK {
    private static String TAG = "CommonSDK";
    /**
     * Last battery percentage read by getBatteryLevel; starts at 0 and is returned unchanged when
     * a later read fails.
     */
    public static int iBatteryLevel = 0;
    public static Cocos2dxActivity myActivity = null;
    /**
     * Returned as is by GetInstallInviteCode; it stays empty until something assigns it.
     */
    public static String s_strInviteCode = "";

    /**
     * Stores the activity that every activity-backed method dereferences, so this must be called
     * before any of them.
     */
    public static void initSDK(Cocos2dxActivity activity) {
        Log.i(TAG, "initSDK");
        myActivity = activity;
    }


    public static void openUrl(String url) {
        if (url.length() == 0) {
            return;
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }
        try {
            Log.i(TAG, "openUrl: " + url);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            myActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends a trailing slash to the Cocos2d-x writable path, so callers can concatenate file
     * names directly.
     */
    public static String GetSDResPath() {
        return Cocos2dxHelper.getCocos2dxWritablePath() + "/";
    }

    /**
     * Looks up the version name of the app's own package; returns null if the lookup throws
     * NameNotFoundException.
     */
    public static String GetVersionString() {
        try {
            PackageInfo pinfo = myActivity.getPackageManager().getPackageInfo(myActivity.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps GetWifiMac and returns the empty string instead of propagating if it throws.
     */
    public static String GetMacAddr() {
        System.out.println("GetMacAddr");
        String res = "";
        try {
            res = GetWifiMac();
            System.out.println("GetMacAddr = " + res);
            return res;
        } catch (Exception ex) {
            System.out.println("GetMacAddr  Exception: " + ex.getMessage());
            return res;
        }
    }

    /**
     * strDuration is milliseconds as text; a non-numeric value throws NumberFormatException to the
     * caller. Nothing happens when the device has no vibrator. From API 26 the effect built by
     * NotificationCompat.oneShotVibration is passed; earlier versions use the plain duration
     * overload.
     */
    public static void Vibrator(String strDuration) {
        int duration = Integer.parseInt(strDuration);
        Vibrator vibrator = (Vibrator) myActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(NotificationCompat.oneShotVibration(duration));
            } else {
                vibrator.vibrate(duration);
            }
            System.out.println("StartVibrator");
        }
    }

    /**
     * Returns "NO NETWORK" when there is no active network or it is unavailable or not connected,
     * and "WIFI" for a Wi-Fi type. Other types combine type and subtype names, so "MOBILE" and
     * "LTE" give "MOBILE:LTE". An empty type name leaves just the subtype, and if that is empty
     * too the result falls back to "3G/GPRS".
     */
    public static String GetNetStatusName() {
        ConnectivityManager connectivityManager = (ConnectivityManager) myActivity.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String strNetType = "";
        if (networkInfo == null || !networkInfo.isAvailable()) {
            strNetType = "NO NETWORK";
        } else if (!networkInfo.isConnected()) {
            strNetType = "NO NETWORK";
        } else {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                strNetType = "WIFI";
            } else {
                String strTypeName = networkInfo.getTypeName();
                if (strTypeName.isEmpty()) {
                    strNetType = networkInfo.getSubtypeName();
                } else {
                    String strSubName = networkInfo.getSubtypeName();
                    strNetType = strTypeName + ":" + strSubName;
                }
                if (strNetType.isEmpty()) {
                    strNetType = "3G/GPRS";
                }
            }
        }
        System.out.println(" cocos GetNetStatusName : " + strNetType);
        return strNetType;
    }

    /**
     * Pixel height of the default display as a decimal string; GetScreenWidth reads widthPixels
     * the same way.
     */
    public static String GetScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return String.valueOf(screenHeight);
    }

    public static String GetScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return String.valueOf(screenWidth);
    }

    /**
     * Returns "1" when the display is taller than it is wide, otherwise "0", so 1080 by 1920 gives
     * "1" and a square display gives "0".
     */
    public static String GetScreenOrientation() {
        DisplayMetrics dm = new DisplayMetrics();
        myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.heightPixels > dm.widthPixels) {
            return "1";
        }
        return "0";
    }

    // "0" requests user landscape (11), "1" requests portrait (1); other values are ignored.
    public static void SetScreenOrientation(String strOrientation) {
        // Integer.valueOf throws NumberFormatException for non-numeric text. Each branch skips the
        // call when the requested orientation already equals its target.
        int nOrientation = Integer.valueOf(strOrientation).intValue();
        if (nOrientation == 0) {
            if (myActivity.getRequestedOrientation() == 11) {
                return;
            }
            myActivity.setRequestedOrientation(11);
        } else if (nOrientation != 1 || myActivity.getRequestedOrientation() == 1) {
        } else {
            myActivity.setRequestedOrientation(1);
        }
    }

    /**
     * Reads the token from CommonThirdApi's static field and logs it together with its length
     * before returning it.
     */
    public static String GetFireBaseToken() {
        System.out.println("GetFireBaseToken token=" + CommonThirdApi._strFrieBaseToken + "   length =" + CommonThirdApi._strFrieBaseToken.length());
        return CommonThirdApi._strFrieBaseToken;
    }

    public static String GetInstallSpreaderCode() {
        return "";
    }

    public static String GetInstallInviteCode() {
        Log.d(TAG, "s_strInviteCode: " + s_strInviteCode);
        return s_strInviteCode;
    }

    // Uses the p2p0 hardware address if available, otherwise the Android ID cut to 30 characters.
    public static String GetWifiMac() {
        System.out.println("GetWifiMac");
        String strMac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named p2p0, compared ignoring case, is used; one without a
                // hardware address is skipped and the search continues.
                if (nif.getName().equalsIgnoreCase("p2p0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    } else {
                        StringBuilder res1 = new StringBuilder();
                        // Each byte becomes two uppercase hex digits and a colon, with negative
                        // bytes formatted as their unsigned value. So {0x0A, -1} builds "0A:FF:",
                        // and the trailing colon is then deleted to give "0A:FF".
                        for (int i = 0; i < macBytes.length; i++) {
                            res1.append(String.format("%02X:", Byte.valueOf(macBytes[i])));
                        }
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        strMac = res1.toString();
                        return strMac;
                    }
                }
            }
        } catch (Exception ex) {
            // An exception while listing interfaces is only logged, and execution falls through to
            // the Android ID.
            System.out.println("GetWifiMac  Exception: " + ex.getMessage());
        }
        System.out.println("GetWifiMac 2 = ");
        strMac = Settings.Secure.getString(myActivity.getApplicationContext().getContentResolver(), "android_id");
        // Longer IDs are cut, so a 40-character value keeps only its first 30 characters.
        if (strMac.length() > 30) {
            strMac = strMac.substring(0, 30);
        }
        System.out.println("GetWifiMac 3 = " + strMac);
        return strMac;
    }

    public static void copyToClipboard(String content)
    {
        Log.i(TAG, "copyToClipboard: " + content);
        try {
            // The task is posted to the UI thread and runs later, so this try only catches
            // failures in creating or posting it, not in the copy itself.
            ClipboardTask clipboardThread = new ClipboardTask(content, 1);
            myActivity.runOnUiThread(clipboardThread);
        } catch (Exception e) {
            Log.i(TAG, "copyToClipboard error");
            e.printStackTrace();
        }
    }

    public static int getOSAPI() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getWhotDeviceName() {
        return Build.DEVICE;
    }

    public static String getWhotProductName() {
        return Build.PRODUCT;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getCountryName() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country;
    }

    public static String getSysLanName() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }

    /**
     * Returns 0 with no active network, 2 for type 1 and 1 for type 0, which are
     * ConnectivityManager.TYPE_WIFI and TYPE_MOBILE; any other type also yields 0.
     */
    public static int getNetworkInfo() {
        int status = 0;
        ConnectivityManager cm = (ConnectivityManager) myActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        Log.i(TAG, "getNetworkInfo: " + networkInfo);
        if (networkInfo == null) {
            status = 0;
        } else {
            int nType = networkInfo.getType();
            if (nType == 1) {
                status = 2;
            } else if (nType == 0) {
                status = 1;
            }
        }
        return status;
    }

    /**
     * Reads the capacity property as a percentage and caches it in iBatteryLevel. If anything
     * throws, the previously cached value is returned, which is 0 before the first success.
     */
    public static String getBatteryLevel(){
        String res = "";
        try{
            int currLevel;
            BatteryManager mBatteryLevelObj = (BatteryManager) myActivity.getSystemService(Context.BATTERY_SERVICE);
            currLevel = mBatteryLevelObj.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            iBatteryLevel = currLevel;
            res = String.valueOf(iBatteryLevel);
            return res;
        }
        catch(Exception ex) {
            return String.valueOf(iBatteryLevel);
        }
    }

    /**
     * Constructs the internal PowerProfile class by reflection with the activity as Context and
     * calls its getBatteryCapacity; the Object result is unboxed to double by the cast. Any
     * failure, including the class or method not existing, returns "0".
     */
    public static String getBatteryCapacity() {
        try {
            Object mPowerProfile_ = null;
            String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
            mPowerProfile_ = Class
                    .forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(myActivity);
            double batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile_);
            return String.valueOf(batteryCapacity);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Any exception while reading Settings.Secure.ANDROID_ID yields the empty string.
     */
    public static String getDeviceAndroidID() {
        try {
            String strAndroidID = "";
            strAndroidID = Settings.Secure.getString(myActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            return strAndroidID;
        }
        catch(Exception ex){
            return "";
        }
    }

    /**
     * Returns the primary ABI, followed by a comma and the secondary ABI when one is reported, for
     * example "arm64-v8a,armeabi-v7a".
     */
    public static String getDeviceCPUABI(){
        String CPU_ABI = Build.CPU_ABI;
        if(Build.CPU_ABI2 != null && Build.CPU_ABI2.length() > 0){
            CPU_ABI += "," + Build.CPU_ABI2;
        }
        return CPU_ABI;
    }

    /**
     * Divides the total bytes of the data partition twice by 1024 as a float, so 68719476736 bytes
     * gives "65536.0"; getDeviceStorageUnused does the same with available bytes.
     */
    public static String getDeviceStorage(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getTotalBytes();
        return String.valueOf((float)blockSize / 1024 / 1024);
    }

    public static String getDeviceStorageUnused(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getAvailableBytes();
        return String.valueOf((float)blockSize / 1024 / 1024);
    }

    /**
     * Reports total RAM from ActivityManager.MemoryInfo in the same float megabyte form, so
     * 4294967296 bytes gives "4096.0"; getMemoryUnused uses availMem instead.
     */
    public static String getTotalMemory(){
        ActivityManager manager = (ActivityManager) myActivity.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return String.valueOf((float)info.totalMem / 1024 / 1024);
    }

    public static String getMemoryUnused(){
        ActivityManager manager = (ActivityManager) myActivity.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return String.valueOf((float)info.availMem / 1024 / 1024);
    }

    /**
     * These methods are declared native, so their bodies come from a native library, and calling
     * one before that library is loaded throws UnsatisfiedLinkError.
     */
    public static native void nativeCallBackVacResult(int type, String result, String orderID, int consumption);
    public static native void nativeCallBackFBAuthReult(int code, String token, String error);
    public static native void nativeSendShareLogByPlatformType(int type, int gametype, String shareid);
    public static native void nativeCallBackGoogleVacData(String signatureAlgorithm, String sign, String orderNumber);

    public static native void nativeCallbackGetAFOneLinkInviteUrl(String strInviteCode, int nInviteSource);

    public static native void nativeCallBackFireBaseMessaging(String strTitle, int iType);
}
