/*
 * Runs an in-app purchase flow on a BillingClient. After setup succeeds it fetches details for the
 * one product in productId unless they are already cached, then queries owned inapp purchases,
 * then consumes each purchased, unacknowledged one after saving its order through PurchaseSaver.
 * Failures it detects are reported through ResultCallback.notifyResult as a BillingResult code and
 * message rather than thrown; the argument checks on the product query are the exception.
 * billingClient, callback and productId must be set before handleBillingSetup runs.
 * productDetailsCache outlives each run, so a repeat setup for a cached product goes straight to
 * queryPurchases.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import billingapi.BillingClient;
import billingapi.BillingResponseCodes;
import billingapi.BillingResult;
import billingapi.BillingTask;
import billingapi.ConsumeParams;
import billingapi.ProductDetails;
import billingapi.ProductParams;
import billingapi.QueryProductDetailsParams;

import billinglog.BillingEvents;

import builder.BillingResultBuilder;

import callback.ResultCallback;

import com.android.billingclient.api.Purchase;
import com.game.common.CommonSDK;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import app.dispatch.BroadcastManager;
import dispatch.ConsumeTimeoutTask;
import app.dispatch.TaskRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.sdk.PurchaseSaver;

import support.ResultOwner;

public final class BillingManager {
    public final Activity activity;
    public BillingClient billingClient;
    public ResultCallback callback;
    /**
     * Maps a product id to its ProductDetails. handleProductDetails only inserts ids that are
     * absent, so the first details fetched for an id stay in place.
     */
    public final HashMap productDetailsCache;
    /**
     * The single product queried; if it is null when handleBillingSetup builds a product query, an
     * IllegalArgumentException is thrown there.
     */
    public String productId;
    public String pendingSku;
    public final String tag = BillingManager.class.getSimpleName();
    /**
     * False by default, which makes writeLog do nothing; the log helpers still write to logcat
     * either way.
     */
    public boolean logEnabled = false;

    public BillingManager(Activity activity) {
        this.productDetailsCache = new HashMap();
        this.activity = activity;
    }

    /**
     * Appends str and a newline in UTF-8 to billing_log.txt, creating the file first if needed.
     * GetSDResPath's result is joined directly to the file name, so it must end with a separator
     * for the file to land inside that directory. Any Exception is swallowed, so a logging failure
     * does not interrupt the billing flow.
     */
    public final void writeLog(String str) {
        try {
            if (!this.logEnabled) {
                return;
            }
            File file = new File(CommonSDK.GetSDResPath() + "billing_log.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(str.getBytes("UTF-8"));
            fileOutputStream.write("\n".getBytes("UTF-8"));
            fileOutputStream.close();
        } catch (Exception unused) {
        }
    }

    /**
     * Each log helper writes to logcat under the given tag at its own level and also passes the
     * message to writeLog; only the message reaches the file, not the tag.
     */
    public final void logDebug(String str, String str2) {
        Log.d(str, str2);
        writeLog(str2);
    }

    public final void logError(String str, String str2) {
        Log.e(str, str2);
        writeLog(str2);
    }

    public final void logInfo(String str, String str2) {
        Log.i(str, str2);
        writeLog(str2);
    }

    /**
     * Handles the outcome of the client's setup. Code 0 either starts a product-details query,
     * when productId is not cached, or goes straight to queryPurchases, when it is; any other code
     * is forwarded unchanged to the callback. A null result is reported as code 6.
     */
    public final void handleBillingSetup(BillingResult billingResult) {
        String str = this.tag;
        if (billingResult == null) {
            Log.wtf(str, "onBillingSetupFinished: null BillingResult");
            writeLog("onBillingSetupFinished: null BillingResult");
            ResultCallback resultCallback = this.callback;
            BillingResultBuilder builder = BillingResult.newBuilder();
            builder.responseCode = 6;
            builder.debugMessage = "Fatal error during the API action.";
            // getClass() throws NullPointerException when callback is null, so callback must be
            // set before any report; notifyResult itself is static and takes no callback instance.
            // The same pattern recurs in every report below.
            resultCallback.getClass();
            ResultCallback.notifyResult(builder.build(), null);
            return;
        }
        int i = billingResult.responseCode;
        logDebug(str, "onBillingSetupFinished: " + i + " " + billingResult.debugMessage);
        if (i == 0) {
            HashMap hashMap = this.productDetailsCache;
            logDebug(str, "onBillingSetupFinished: " + hashMap.size() + "  productId = " + this.productId);
            // containsKey accepts a null productId, so a null id gets past this test and fails at
            // the argument check further down.
            if (!hashMap.containsKey(this.productId)) {
                logDebug(str, "queryProductDetails");
                // Checked before building the query so the caller gets code -1 directly; the
                // client repeats its own readiness check below, and a failure there is reported
                // through handleProductDetails instead.
                if (!this.billingClient.isReady()) {
                    ResultCallback resultCallback2 = this.callback;
                    BillingResultBuilder builder2 = BillingResult.newBuilder();
                    builder2.responseCode = -1;
                    builder2.debugMessage = "Play Store service is not connected now - potentially transient state.";
                    resultCallback2.getClass();
                    ResultCallback.notifyResult(builder2.build(), null);
                    return;
                }
                logInfo(str, "queryProductDetails");
                ArrayList arrayList = new ArrayList();
                com.facebook.b_2 productBuilder = new com.facebook.b_2();
                String str2 = this.productId;
                productBuilder.a = str2;
                productBuilder.b = "inapp";
                // This throw propagates out of handleBillingSetup, and no callback is notified.
                if (str2 == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                arrayList.add(new ProductParams(productBuilder));
                ResultCallback paramsBuilder = new ResultCallback((ResultOwner) null);
                if (arrayList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // Collects the distinct product types, ignoring play_pass_subs. With the single
                // inapp product built above the set holds one entry and the check passes; products
                // typed inapp and subs would give size 2 and throw.
                HashSet hashSet = new HashSet();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ProductParams productParams = (ProductParams) it.next();
                    if (!"play_pass_subs".equals(productParams.productType)) {
                        hashSet.add(productParams.productType);
                    }
                }
                if (hashSet.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                paramsBuilder.value = zzu.zzj(arrayList);
                QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(paramsBuilder);
                BillingClient billingClient = this.billingClient;
                BillingResult failure;
                ArrayList emptyList;
                // When the client is not connected, a disconnected result and an empty list go to
                // handleProductDetails, which then notifies the callback.
                if (!billingClient.isReady()) {
                    BroadcastManager logger = billingClient.logger;
                    failure = BillingResponseCodes.serviceDisconnected;
                    logger.log(BillingEvents.failure(2, 7, failure));
                    emptyList = new ArrayList();
                } else {
                    if (billingClient.productDetailsSupported) {
                        // The task is scheduled with this manager passed in. A null return means
                        // it could not be scheduled: the client's error result is logged and fed
                        // straight to handleProductDetails with an empty list. When scheduling
                        // succeeds this method simply returns.
                        if (billingClient.executeAsync(new BillingTask(billingClient, queryProductDetailsParams, this, 0), 30000L, new TaskRunnable(billingClient, this, 2), billingClient.getHandler()) == null) {
                            BillingResult errorResult = billingClient.getErrorResult();
                            billingClient.logger.log(BillingEvents.failure(25, 7, errorResult));
                            handleProductDetails(errorResult, new ArrayList());
                        }
                        return;
                    }
                    // Without product-details support the query is skipped, and
                    // handleProductDetails receives productDetailsNotSupported with an empty list.
                    zzb.zzj("BillingClient", "Querying product details is not supported.");
                    BroadcastManager logger = billingClient.logger;
                    failure = BillingResponseCodes.productDetailsNotSupported;
                    logger.log(BillingEvents.failure(20, 7, failure));
                    emptyList = new ArrayList();
                }
                handleProductDetails(failure, emptyList);
                return;
            }
            // The product is already cached, so the details query is skipped.
            logDebug(str, "onBillingSetupFinished: Query Google Play Billing for existing purchases.");
            queryPurchases();
            return;
        }
        ResultCallback resultCallback3 = this.callback;
        resultCallback3.getClass();
        ResultCallback.notifyResult(billingResult, null);
    }

    /**
     * Receives a product-details outcome; handleBillingSetup's failure branches call it directly.
     * A null result is reported as 6, a non-zero code is forwarded unchanged, and code 0 with an
     * empty list becomes code 4. Otherwise each returned item is cached under its product id, and
     * queryPurchases follows.
     */
    public final void handleProductDetails(BillingResult billingResult, ArrayList arrayList) {
        String str = this.tag;
        if (billingResult == null) {
            Log.wtf(str, "onSkuDetailsResponse: null BillingResult");
            writeLog("onSkuDetailsResponse: null BillingResult");
            ResultCallback resultCallback = this.callback;
            BillingResultBuilder builder = BillingResult.newBuilder();
            builder.responseCode = 6;
            builder.debugMessage = "Fatal error during the API action.";
            resultCallback.getClass();
            ResultCallback.notifyResult(builder.build(), null);
            return;
        }
        int i = billingResult.responseCode;
        logDebug(str, "onProductDetailsResponse: " + i + " debugMessage=" + billingResult.debugMessage);
        if (i != 0) {
            ResultCallback resultCallback2 = this.callback;
            resultCallback2.getClass();
            ResultCallback.notifyResult(billingResult, null);
            return;
        }
        // arrayList has to be non-null at this point, since size() is called on it unguarded.
        if (arrayList.size() == 0) {
            logError(str, "onProductDetailsResponse: Found null ProductDetails. Check to see if the ProductDetails you requested are correctly published in the Google Play Console.");
            ResultCallback resultCallback3 = this.callback;
            BillingResultBuilder builder2 = BillingResult.newBuilder();
            builder2.responseCode = 4;
            builder2.debugMessage = "Requested product is not available for purchase.";
            resultCallback3.getClass();
            ResultCallback.notifyResult(builder2.build(), null);
            return;
        }
        logDebug(str, "onProductDetailsResponse: Query Google Play Billing for existing purchases." + arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            logInfo(str, "onProductDetailsResponse: " + productDetails.productId);
            HashMap hashMap = this.productDetailsCache;
            String str2 = productDetails.productId;
            // If details for an id such as coins_100 are already cached, a later response for it
            // leaves the first object in place.
            if (!hashMap.containsKey(str2)) {
                hashMap.put(str2, productDetails);
            }
        }
        queryPurchases();
    }

    /**
     * Turns a purchase-update result into either consumption or a callback report. Code 0 with a
     * non-empty list goes to processPurchases; code 0 with a null or empty list is reported as 4.
     * Codes 1, 5 and 7 keep their code and get a fixed message. Any other code, for example 3,
     * keeps its code and gets the fatal-error message.
     */
    public final void handlePurchasesUpdated(BillingResult billingResult, List list) {
        String str2;
        String str3 = this.tag;
        if (billingResult == null) {
            Log.wtf(str3, "onPurchasesUpdated: null BillingResult");
            writeLog("onPurchasesUpdated: null BillingResult");
            ResultCallback resultCallback = this.callback;
            BillingResultBuilder builder = BillingResult.newBuilder();
            builder.responseCode = 6;
            builder.debugMessage = "Fatal error during the API action.";
            resultCallback.getClass();
            ResultCallback.notifyResult(builder.build(), null);
            return;
        }
        int i = billingResult.responseCode;
        logDebug(str3, "onPurchasesUpdated: " + i + " " + billingResult.debugMessage);
        if (i == 0) {
            if (list != null && list.size() != 0) {
                processPurchases(list);
                return;
            }
            logDebug(str3, "onPurchasesUpdated: null purchase list");
            ResultCallback resultCallback2 = this.callback;
            BillingResultBuilder builder2 = BillingResult.newBuilder();
            builder2.responseCode = 4;
            builder2.debugMessage = "Requested product is not available for purchase.";
            resultCallback2.getClass();
            ResultCallback.notifyResult(builder2.build(), null);
            return;
        }
        if (i == 1) {
            logInfo(str3, "onPurchasesUpdated: User canceled the purchase");
            ResultCallback resultCallback3 = this.callback;
            BillingResultBuilder builder3 = BillingResult.newBuilder();
            builder3.responseCode = i;
            builder3.debugMessage = "User canceled the purchase.";
            resultCallback3.getClass();
            ResultCallback.notifyResult(builder3.build(), null);
            return;
        }
        if (i == 5) {
            logError(str3, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
            ResultCallback resultCallback4 = this.callback;
            BillingResultBuilder builder4 = BillingResult.newBuilder();
            builder4.responseCode = i;
            builder4.debugMessage = "Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.";
            resultCallback4.getClass();
            ResultCallback.notifyResult(builder4.build(), null);
            return;
        }
        // This tail serves both code 7 and every unlisted code; only the message differs, and the
        // incoming code is passed on unchanged.
        if (i != 7) {
            logError(str3, "onPurchasesUpdated: Fatal error during the API action.");
            str2 = "Fatal error during the API action.";
        } else {
            logInfo(str3, "onPurchasesUpdated: The user already owns this item");
            str2 = "The user already owns this item.";
        }
        ResultCallback resultCallback5 = this.callback;
        BillingResultBuilder builder5 = BillingResult.newBuilder();
        builder5.responseCode = i;
        builder5.debugMessage = str2;
        resultCallback5.getClass();
        ResultCallback.notifyResult(builder5.build(), null);
    }

    /**
     * Walks each purchase. It logs the purchase's identifiers and checks that the client is ready.
     * For each qualifying purchase it saves the order, then starts an asynchronous consume whose
     * outcome goes to a BroadcastManager built for that purchase. A null list is only logged, and
     * purchases that do not qualify are skipped without any report.
     */
    public final void processPurchases(List list) {
        String str;
        if (list != null) {
            str = "processPurchases: " + list.size() + " purchase(s)";
        } else {
            str = "processPurchases: with no purchases";
        }
        String str3 = this.tag;
        logDebug(str3, str);
        logDebug(str3, "isUnchangedPurchaseList: Optimize to avoid updates with identical data");
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                logDebug(str3, "processPurchases: " + purchase.a().a);
                String str4 = purchase.a;
                logDebug(str3, "processPurchases: " + str4);
                String str5 = purchase.b;
                logDebug(str3, "processPurchases: " + str5);
                logDebug(str3, "consumeAsync");
                // Readiness is checked per purchase. With three purchases and a disconnected
                // client, the callback gets three code -1 reports and nothing is consumed.
                if (!this.billingClient.isReady()) {
                    logError(str3, "consumeAsync: BillingClient is not ready");
                    ResultCallback resultCallback = this.callback;
                    BillingResultBuilder builder = BillingResult.newBuilder();
                    builder.responseCode = -1;
                    builder.debugMessage = "Play Store service is not connected now - potentially transient state.";
                    resultCallback.getClass();
                    ResultCallback.notifyResult(builder.build(), null);
                } else {
                    logDebug(str3, "consumeAsync: " + purchase.c() + " " + purchase.b());
                    // only purchased items that are not yet acknowledged get consumed
                    if (purchase.b() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                        logDebug(str3, "consumeAsync: PURCHASED" + purchase.c() + " " + purchase.b());
                        // The order is saved before the consume request is made, so it is recorded
                        // even if the consume cannot be scheduled or later fails.
                        PurchaseSaver.savePaySuccOrder(purchase.a().a, str4, str5);
                        String optString2 = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (optString2 == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = new ConsumeParams(1, 0);
                        consumeParams.purchaseToken = optString2;
                        BillingClient billingClient = this.billingClient;
                        BroadcastManager consumeListener = new BroadcastManager(this, purchase, 0);
                        // On either failure path, the listener gets the failure result and this
                        // purchase's token right away, before the loop moves on to the next
                        // purchase.
                        if (!billingClient.isReady()) {
                            BroadcastManager logger = billingClient.logger;
                            BillingResult disconnected = BillingResponseCodes.serviceDisconnected;
                            logger.log(BillingEvents.failure(2, 4, disconnected));
                            consumeListener.onConsumeResponse(disconnected, consumeParams.purchaseToken);
                        } else if (billingClient.executeAsync(new BillingTask(billingClient, consumeParams, consumeListener, 1), 30000L, new ConsumeTimeoutTask(billingClient, consumeListener, consumeParams), billingClient.getHandler()) == null) {
                            BillingResult errorResult = billingClient.getErrorResult();
                            billingClient.logger.log(BillingEvents.failure(25, 4, errorResult));
                            consumeListener.onConsumeResponse(errorResult, consumeParams.purchaseToken);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a query for owned purchases of type inapp, passing a listener built with this
     * manager. If the client is not ready, the callback gets code -1 and no query starts. If
     * scheduling fails, the client's error result is logged and handed to the listener.
     */
    public final void queryPurchases() {
        String str = this.tag;
        logDebug(str, "queryPurchases");
        if (!this.billingClient.isReady()) {
            logError(str, "queryPurchases: BillingClient is not ready");
            ResultCallback resultCallback = this.callback;
            BillingResultBuilder builder = BillingResult.newBuilder();
            builder.responseCode = -1;
            builder.debugMessage = "Play Store service is not connected now - potentially transient state.";
            resultCallback.getClass();
            ResultCallback.notifyResult(builder.build(), null);
            return;
        }
        logDebug(str, "queryPurchases: INAPP  productId=" + this.productId + "===" + this.productDetailsCache.size());
        BillingClient billingClient = this.billingClient;
        com.appsflyer.internal.b_2 purchasesListener = new com.appsflyer.internal.b_2(this, 1);
        billingClient.getClass();
        // The client repeats the readiness check in its own query path; a disconnect found here
        // goes to the listener, not to the callback.
        if (!billingClient.isReady()) {
            billingClient.logger.log(BillingEvents.failure(2, 9, BillingResponseCodes.serviceDisconnected));
            purchasesListener.a(BillingResponseCodes.serviceDisconnected, zzu.zzk());
            return;
        }
        if (TextUtils.isEmpty("inapp")) {
            zzb.zzj("BillingClient", "Please provide a valid product type.");
            billingClient.logger.log(BillingEvents.failure(50, 9, BillingResponseCodes.invalidProductType));
            purchasesListener.a(BillingResponseCodes.invalidProductType, zzu.zzk());
        } else if (billingClient.executeAsync(new BillingTask(billingClient, "inapp", purchasesListener, 3), 30000L, new TaskRunnable(billingClient, purchasesListener, 3), billingClient.getHandler()) == null) {
            BillingResult c = billingClient.getErrorResult();
            billingClient.logger.log(BillingEvents.failure(25, 9, c));
            purchasesListener.a(c, zzu.zzk());
        }
    }
}
