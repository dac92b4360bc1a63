// Stand-in for the Google Play Billing client: one purchase, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    /** The purchase's identifiers; a is the order id. */
    public static final class Ids {
        public final String a;

        Ids(String orderId) {
            this.a = orderId;
        }
    }

    /** The original JSON. */
    public final String a;
    /** The signature. */
    public final String b;
    /** a, parsed. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    public Ids a() {
        return new Ids(c.optString("orderId"));
    }

    /** Purchase state: 2 pending (JSON purchaseState 4), else 1 purchased. */
    public int b() {
        return c.optInt("purchaseState", 0) == 4 ? 2 : 1;
    }

    /** The purchase token. */
    public String c() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
