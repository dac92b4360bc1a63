/*
 * Persists a successful purchase as a JSON file, and starts purchase flows through a shared
 * BillingManager. savePaySuccOrder writes orderId, originalJson and signature to purchase.cf under
 * CommonSDK.GetSDResPath(), but only when that file does not yet exist. purchase stores the
 * product id on the static callback and starts its billing client connection, so callback must be
 * set before purchase is called.
 */
package app.sdk;

import android.app.Activity;
import android.util.Log;

import app.billing.BillingManager;
import callback.ResultCallback;

import com.game.common.CommonSDK;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import support.ResultOwner;

public final class PurchaseSaver implements ResultOwner {
    public static final String TAG = PurchaseSaver.class.getSimpleName() + " ";
    public static Activity activity;
    public static BillingManager callback;

    public static String pendingJson = "";
    public static String pendingSignature = "";

    public static PurchaseSaver instance;
    public final ResultCallback helper = new ResultCallback(this);

    public static void savePaySuccOrder(String orderId, String originalJson, String signature) {
        final String classTag = "SavePaySuccOrder ";


        try {
            File lic = new File(CommonSDK.GetSDResPath() + "purchase.cf");
            // If the file already exists, the stored record is kept and this order is not written.
            if (lic.exists()) {
                Log.d(TAG, classTag + "Error purchase.cf is not null");
                return;
            } else {
                lic.createNewFile();
            }

            JSONObject jObject = new JSONObject();
            jObject.put("orderId", orderId);
            jObject.put("originalJson", originalJson);
            jObject.put("signature", signature);
            // Writes the JSON as UTF-8 into the file just created, with append set to false.
            FileOutputStream fOut = new FileOutputStream(lic, false);
            fOut.write(jObject.toString().getBytes("UTF-8"));
            fOut.close();

            Log.d(TAG, "GetSDResPath=" + CommonSDK.GetSDResPath());
            Log.d(TAG, classTag + "Success " + orderId);
        } catch (Exception e) {
            Log.d(TAG, classTag + "Error " + e.getMessage());
        }

    }


    public static final void clearPending() {
        pendingJson = "";
        pendingSignature = "";
    }

    /**
     * Starts buying productId: connects callback's client, whose setup result starts the flow.
     */
    public static void purchase(String productId) {
        callback.productId = productId;
        callback.billingClient.startConnection(new com.appsflyer.internal.b_2(callback, 0));
    }
}
