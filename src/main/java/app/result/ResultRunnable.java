/*
 * Runs one of several deferred tasks chosen by kind; requestCode, payload and target mean
 * different things for each kind. Kind 1 delivers a synchronous activity result through a
 * ComponentResultRegistry. Kind 2 reports a failed IntentSender launch to the registry as a
 * result. Kind 5 reads a ResultCallback's value. The constructor that takes a base URL and HTML
 * builds kind 6, which loads that HTML into the Cocos web view whose id is requestCode.
 */
package app.result;

import android.content.Intent;
import android.content.IntentSender;
import android.webkit.WebView;

import androidx.activity.ComponentResultRegistry;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.CallbackAndContract;
import androidx.fragment.app.SynchronousResult;

import callback.ResultCallback;

import app.dispatch.BroadcastManager;

import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final int requestCode;
    public final Object payload;
    public final Object target;

    public ResultRunnable(Object target, int requestCode, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    /**
     * payload holds the base URL and target holds the HTML, which is how the default case reads
     * them.
     */
    public ResultRunnable(int requestCode, String baseUrl, String html) {
        this.kind = 6;
        this.requestCode = requestCode;
        this.payload = baseUrl;
        this.target = html;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the task; every kind without its own case loads HTML into a Cocos web view
        switch (this.kind) {
            case 1:
                ActivityResultRegistry registry = (ComponentResultRegistry) this.target;
                Object result = ((SynchronousResult) this.payload).value;
                // A request code with no registered key ends the task, and the result is dropped.
                String key = registry.rcToKey.get(this.requestCode);
                if (key == null) {
                    return;
                }
                CallbackAndContract callbackAndContract = registry.keyToCallback.get(key);
                // With no callback to deliver to, the result is stored in pendingResults under its
                // key instead.
                if (callbackAndContract == null || callbackAndContract.callback == null) {
                    // Any parsed result already pending under the key is removed first, so the raw
                    // result put next is the only one left for that key.
                    registry.parsedPendingResults.remove(key);
                    registry.pendingResults.put(key, result);
                    return;
                } else {
                    callbackAndContract.callback.onActivityResult(result);
                    return;
                }
            // Result code 0, Activity.RESULT_CANCELED, is dispatched with an intent whose action
            // marks an IntentSender request and whose extra carries the SendIntentException.
            case 2:
                ((ComponentResultRegistry) this.target).dispatchResult(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            case 5:
                Object value = ((ResultCallback) this.payload).value;
                return;
            default:
                WebView webView = Cocos2dxWebViewHelper.webViews.get(this.requestCode);
                // If no web view is registered under requestCode, the task does nothing.
                if (webView != null) {
                    webView.loadDataWithBaseURL((String) this.payload, (String) this.target, null, null, null);
                    return;
                }
                return;
        }
    }

    /**
     * Builds a kind 5 task, with the BroadcastManager as target and the callback as payload.
     */
    public ResultRunnable(BroadcastManager broadcastManager, ResultCallback resultCallback, int requestCode) {
        this.kind = 5;
        this.target = broadcastManager;
        this.payload = resultCallback;
        this.requestCode = requestCode;
    }
}
