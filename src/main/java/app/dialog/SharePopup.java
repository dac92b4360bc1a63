/*
 * Shows share content through the Facebook app. registerCallback stores the registry and files the
 * callback under REQUEST_CODE, and show passes that same registry, the code and the content to
 * FacebookApp.receive, so registerCallback must run before show. The two static checks tell a
 * caller which route fits: the native route when the app's package can be found, and the web route
 * for link content only.
 */
package app.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.support.CallbackRegistry;
import app.support.DialogCallback;

import com.facebook.FacebookApp;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.FacebookSdk;

/**
 * Share dialog: hands link or photo content to the Facebook app, whose answer reaches the
 * registered callback.
 */
public final class SharePopup {
    /** Request code of share dialogs (Facebook's 0xface offset + 1). */
    public static final int REQUEST_CODE = 0xface + 1;
    public final Activity activity;
    /**
     * Set only by registerCallback and passed on as it is by show, so it is null until a callback
     * has been registered.
     */
    private CallbackRegistry registry;

    public SharePopup(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackRegistry registry, DialogCallback callback) {
        this.registry = registry;
        registry.register(REQUEST_CODE, callback);
    }

    /** True if the Facebook app is installed. */
    public static boolean canShowNative(Class<?> contentType) {
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is
            // installed, and the catch below turns that into false.
            FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The web dialog shares links only, not photos. */
    public static boolean canShowWeb(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /** Shows ShareLinkContent or SharePhotoContent. */
    public void show(Object content) {
        FacebookApp.receive(registry, REQUEST_CODE, content);
    }
}
