// Stand-in for Play Billing's Purchase: the purchase's JSON (field c) and its token. The billing
// stand-in owns none; only tests make one.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
