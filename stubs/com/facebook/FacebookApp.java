// Stand-in for the Facebook app that share and game request dialogs open: keeps what was shown, answers through the registry.
package com.facebook;

import app.support.CallbackRegistry;
import app.support.DialogCallback;

public final class FacebookApp {
    /** The last content shown, with the registry and request code of its dialog. */
    public static volatile Object content;
    public static volatile CallbackRegistry registry;
    public static volatile int requestCode;

    public static void receive(CallbackRegistry reg, int code, Object shown) {
        registry = reg;
        requestCode = code;
        content = shown;
    }

    /** Answers the last shown dialog; false if nothing was shown or no callback took it. */
    public static boolean reply(DialogCallback.Outcome outcome, String detail) {
        CallbackRegistry reg = registry;
        return reg != null && reg.onResult(requestCode, outcome, detail);
    }
}
