/*
 * Static helpers that open Facebook share and game request dialogs over the activity held in the
 * static field. Each dialog is created lazily, once, and registered with callbackManager and a
 * DialogCallback. It is then kept in a static field for reuse. shareLink and sharePhoto2 go
 * through initShareDialog, while sendGameRequest creates its own dialog. While no dialog exists, a
 * call made before activity is set or the SDK is initialized only logs and returns. Photo sharing
 * reads the image file through the content resolver of CommonSDK.myActivity.
 */
package app.sdk;

import app.share.GameRequestBuilder;
import app.share.LinkContentBuilder;
import app.share.PhotoBuilder;
import app.share.PhotoContentBuilder;
import app.share.RequestFilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import app.dialog.SharePopup;

import com.facebook.AccessToken;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.FacebookSdk;
import com.game.common.CommonSDK;

import java.io.File;
import java.io.InputStream;

import app.gaming.GameRequestPopup;

import app.support.CallbackRegistry;
import app.support.DialogCallback;

public abstract class FacebookShare {
    public static final String TAG = FacebookShare.class.getSimpleName() + " ";
    public static Activity activity;
    public static CallbackRegistry callbackManager;
    public static SharePopup shareDialog;
    public static GameRequestPopup gameRequestDialog;

    public static AccessToken accessToken;
    public static final String[] PERMISSIONS = new String[] {
            "public_profile",
            "user_gender",
    };

    /**
     * The share dialog is created once and reused. Creation needs a non-null argument and
     * FacebookSdk.isInitialized() to be true.
     */
    public static void initShareDialog(final  Activity activityIn) {
        if (activityIn != null && shareDialog == null && FacebookSdk.isInitialized()) {
            shareDialog = new SharePopup(activity);
            shareDialog.registerCallback(callbackManager, new DialogCallback(15));
        }
    }

    public static void shareLink(final String title,
                                 final String content,
                                 final String contentUrl,
                                 final String imageUrl) {
        // The first call that succeeds creates the dialog here; later calls reuse the stored one.
        initShareDialog(activity);
        Log.d(TAG, "shareDialog() title = " + title + "content=" + content+
                "contentUrl=" + contentUrl +" imageUrl=" + imageUrl);
        if (shareDialog == null) {
            Log.d(TAG, "shareDialog == null");
            return;
        }

        // Gives up unless either the native app or the web dialog can show link content.
        if (!SharePopup.canShowNative(ShareLinkContent.class)
                && !SharePopup.canShowWeb(ShareLinkContent.class)) {
            Log.d(TAG, "shareDialog() canShow = false");
            return;
        } else {
            Log.d(TAG, "shareDialog() 2222222");
            LinkContentBuilder contentBuilder = null;
            // imageUrl must be non-null, because its length is read here.
            if(imageUrl.length() > 4)
            {
                contentBuilder = new LinkContentBuilder();
            } else {
                contentBuilder = new LinkContentBuilder();
            }
            // The link content carries the parsed contentUrl.
            contentBuilder.contentUrl = Uri.parse(contentUrl);

            ShareLinkContent shareLinkContent = new ShareLinkContent(contentBuilder);

            shareDialog.show(shareLinkContent);

        }

    }


    public static void sendGameRequest(final String title,
                                       final String message) {
        // The game request dialog is created once, on the first call that has an activity set and
        // FacebookSdk.isInitialized() true.
        if (activity != null && gameRequestDialog == null) {
            if (FacebookSdk.isInitialized()) {
                gameRequestDialog = new GameRequestPopup(activity);
                gameRequestDialog.registerCallback(callbackManager, new DialogCallback(16));
            }
        }

        Log.d(TAG, "gameRequest() title=" + title +",message=" + message);

        if (gameRequestDialog == null) {
            Log.d(TAG, "gameRequestDialog == null");
            return;
        }
        else {
            GameRequestBuilder builder = new GameRequestBuilder();
            builder.message = message;
            builder.title = title;
            // Every request uses the APP_NON_USERS filter together with the given title and
            // message.
            builder.filter = RequestFilter.APP_NON_USERS;

            GameRequestContent content = new GameRequestContent(builder);
            gameRequestDialog.show(content);
        }
    }



    public static void sharePhoto2(final String imgPath) {
        initShareDialog(activity);
        Log.d(TAG, "sharePhoto()");
        if (FacebookShare.shareDialog == null) {
            Log.d(TAG, "shareDialog == null");
            return;
        } else if (!SharePopup.canShowNative(SharePhotoContent.class)
                && !SharePopup.canShowWeb(SharePhotoContent.class)) {
            Log.d(TAG, "sharePhoto() Unable to share, please install facebook.");
            return;
        } else {
            Log.d(TAG, "sharePhoto() imgPath=" + imgPath);
            try {
                File imageFile = new File(imgPath);
                // Opens the path as a file Uri through the resolver. A missing file throws and
                // lands in the catch below.
                InputStream imageInputStream = CommonSDK.myActivity.getContentResolver().openInputStream(Uri.fromFile(imageFile));

                // The stream is fully decoded before it is closed. The bitmap then goes into a
                // builder that yields the SharePhoto.
                Bitmap bitmap = BitmapFactory.decodeStream(imageInputStream);
                imageInputStream.close();
                PhotoBuilder photoBuilder = new PhotoBuilder();
                photoBuilder.bitmap = bitmap;
                SharePhoto photo = new SharePhoto(photoBuilder);

                PhotoContentBuilder builder = new PhotoContentBuilder();
                // The photo is copied into a fresh builder through from before it is added to the
                // content's photo list.
                builder.photos.add(new SharePhoto( new PhotoBuilder().from(photo)));
                SharePhotoContent content = new SharePhotoContent(builder);

                FacebookShare.shareDialog.show(content);
            } catch (Exception e) {
                Log.d(TAG, "sharePhoto() Exception=" + e.toString());
                e.printStackTrace();
            }
            return;
        }

    }


}
