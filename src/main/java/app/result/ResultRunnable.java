package app.result;

import android.content.Intent;
import android.content.IntentSender;
import android.webkit.WebView;

import androidx.activity.result.f_2;
import androidx.fragment.app.m_2;

import callback.ResultCallback;

import app.dispatch.BroadcastManager;

import org.cocos2dx.lib.Cocos2dxWebView;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

/**
 * One deferred task, chosen by kind. The meaning of requestCode, payload and target depends on
 * kind.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final int requestCode;
    public final Object payload;
    public final Object target;

    public ResultRunnable(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.requestCode = i;
        this.payload = obj2;
    }

    /**
     * Kind 6: payload is the base URL and target is the HTML, and the default case loads them.
     */
    public ResultRunnable(int i, String str, String str2) {
        this.kind = 6;
        this.requestCode = i;
        this.payload = str;
        this.target = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the task; every kind without its own case loads HTML into a Cocos web view
        switch (this.kind) {
            case 1:
                f_2 f_2Var = (androidx.activity.c_2) this.target;
                m_2 m_2Var = (m_2) this.payload;
                Object result = m_2Var.a;
                // A request code with no registered key means nobody is waiting, so the result is
                // dropped.
                String str = (String) f_2Var.b.get(this.requestCode);
                if (str == null) {
                    return;
                }
                androidx.activity.result.d_2 d_2Var = (androidx.activity.result.d_2) f_2Var.e.get(str);
                // With no callback to deliver to, the result is stored in f under its key instead.
                if (d_2Var == null || d_2Var.a == null) {
                    f_2Var.g.remove(str);
                    f_2Var.f.put(str, result);
                    return;
                } else {
                    d_2Var.a.a(result);
                    return;
                }
            case 2:
                ((androidx.activity.c_2) this.target).a(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            case 5:
                Object value = ((ResultCallback) this.payload).value;
                return;
            default:
                WebView webView = (Cocos2dxWebView) Cocos2dxWebViewHelper.webViews.get(this.requestCode);
                // If the web view for this id is already gone, the task does nothing.
                if (webView != null) {
                    webView.loadDataWithBaseURL((String) this.payload, (String) this.target, null, null, null);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 5 constructor.
     */
    public ResultRunnable(BroadcastManager broadcastManager, ResultCallback resultCallback, int i) {
        this.kind = 5;
        this.target = broadcastManager;
        this.payload = resultCallback;
        this.requestCode = i;
    }
}
