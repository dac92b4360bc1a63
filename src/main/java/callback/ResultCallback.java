/*
 * Bridges billing outcomes to the native game: notifyResult turns a result and an optional
 * purchase into one nativeCallBackVacResult call carrying the code, the message, an order id and a
 * consumed flag. Instances only carry an owner and a payload slot.
 */
package callback;

import billingapi.BillingResult;

import com.android.billingclient.api.Purchase;
import com.game.common.CommonSDK;

/**
 * The game's billing callback: hands every billing outcome to the native side.
 */
public final class ResultCallback {
    public final Object owner;
    /** A payload slot, e.g. the product list of a details query. */
    public Object value;

    public ResultCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Reports code and message, with purchase's order id ("" without one). consumption is 1 only
     * for a purchase with code 0, i.e. a consumed one.
     */
    public static void notifyResult(BillingResult result, Object purchase) {
        // A purchase whose JSON has orderId GPA.2 sends GPA.2. A null purchase sends an empty
        // string, not null.
        String orderId = purchase == null ? "" : ((Purchase) purchase).a().a;
        // Code 0 with a purchase sends 1. Code 8 with a purchase sends 0, and any code without a
        // purchase sends 0.
        int consumed = purchase != null && result.responseCode == 0 ? 1 : 0;
        CommonSDK.nativeCallBackVacResult(result.responseCode, result.debugMessage, orderId, consumed);
    }
}
