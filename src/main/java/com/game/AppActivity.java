/*
 * Cocos2d-x activity whose onCreate wires the SDK statics once the engine is up: CommonSDK, the
 * Facebook SDK with the app id, the FacebookShare and PurchaseSaver hooks, then a BillingManager
 * that reports to PurchaseSaver's helper.
 */
package com.game;

import android.os.Bundle;

import app.billing.BillingManager;
import app.sdk.FacebookShare;
import app.sdk.PurchaseSaver;
import app.support.CallbackRegistry;

import billingapi.BillingClient;

import com.game.common.CommonSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine loads the game, then the SDK bridges are set going.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonSDK.initSDK(this);
        com.facebook.FacebookSdk.sdkInitialize(this, getString(R.string.facebook_app_id));
        FacebookShare.activity = this;
        FacebookShare.callbackManager = new CallbackRegistry();
        PurchaseSaver.activity = this;
        PurchaseSaver.instance = new PurchaseSaver();
        BillingManager manager = new BillingManager(this);
        manager.callback = PurchaseSaver.instance.helper;
        manager.billingClient = new BillingClient(this, new com.appsflyer.internal.b_2(manager, 2));
        // Published last, after the client is set, so anyone reading PurchaseSaver.callback gets a
        // fully wired manager; the tests read it right after setup.
        PurchaseSaver.callback = manager;
    }
}
