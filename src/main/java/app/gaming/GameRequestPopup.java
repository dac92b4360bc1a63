/*
 * Sends a game request through the Facebook app. registerCallback stores the registry and files
 * the callback under REQUEST_CODE, and show passes that registry, the code and the content to
 * FacebookApp.receive, so registerCallback must be called first.
 */
package app.gaming;

import android.app.Activity;

import app.support.CallbackRegistry;
import app.support.DialogCallback;

import com.facebook.FacebookApp;
import com.facebook.share.model.GameRequestContent;

/**
 * Game request dialog: hands the request to the Facebook app, whose answer reaches the registered
 * callback.
 */
public final class GameRequestPopup {
    /** Request code of game request dialogs (Facebook's 0xface offset + 7). */
    public static final int REQUEST_CODE = 0xface + 7;
    public final Activity activity;
    /**
     * Null until registerCallback has been called.
     */
    private CallbackRegistry registry;

    public GameRequestPopup(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackRegistry registry, DialogCallback callback) {
        this.registry = registry;
        registry.register(REQUEST_CODE, callback);
    }

    public void show(GameRequestContent content) {
        FacebookApp.receive(registry, REQUEST_CODE, content);
    }
}
