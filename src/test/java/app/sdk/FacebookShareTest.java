package app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import app.support.DialogCallback.Outcome;

import com.facebook.FacebookApp;
import com.facebook.share.model.*;
import com.game.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {
    private AppActivity activity;

    @Before
    public void start() {
        FacebookShare.shareDialog = null;
        FacebookShare.gameRequestDialog = null;
        FacebookApp.content = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void shareLinkShowsTheUrlOnlyWhereThereIsADialog() {
        // With the activity set, a dialog can be made and the `ShareLinkContent` carries the given
        // URL.
        FacebookShare.shareLink("T", "C", "https://x.io/a", "");
        assertEquals("https://x.io/a", ((ShareLinkContent) FacebookApp.content).contentUrl.toString());
        FacebookApp.content = null;
        FacebookShare.shareDialog = null;
        // With neither a dialog nor an activity, none can be made, so nothing is shown.
        FacebookShare.activity = null;
        FacebookShare.shareLink("T", "C", "u", "");
        assertNull(FacebookApp.content);
    }

    @Test
    public void gameRequestGoesToAppNonUsers() {
        FacebookShare.sendGameRequest("T", "M");
        var c = (GameRequestContent) FacebookApp.content;
        // The request carries the title, the message and the `APP_NON_USERS` filter.
        assertEquals("T M APP_NON_USERS", c.title + " " + c.message + " " + c.filter);
    }

    @Test
    public void sharePhotoNeedsTheFacebookAppAndAReadableImage() throws Exception {
        var png = new File(activity.getFilesDir(), "p.png");
        try (var out = new FileOutputStream(png)) {
            // Writes a real 3x2 PNG into the app's files directory so the photo share has a
            // readable image.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Before the `com.facebook.katana` package is installed, nothing is shared even with a
        // valid image.
        FacebookShare.sharePhoto2(png.getPath());
        assertNull(FacebookApp.content);
        var fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(fb);
        // A path that does not exist (the "x" suffix) shows nothing and logs a message containing
        // "Exception" under `TAG`.
        FacebookShare.sharePhoto2(png.getPath() + "x");
        assertNull(FacebookApp.content);
        assertTrue(ShadowLog.getLogsForTag(FacebookShare.TAG).stream().anyMatch(l -> l.msg.contains("Exception")));
        FacebookShare.sharePhoto2(png.getPath());
        var photos = ((SharePhotoContent) FacebookApp.content).photos;
        assertEquals(1, photos.size());
        assertEquals(3, photos.get(0).bitmap.getWidth());
    }

    @Test
    public void outcomesReachTheDialogsCallback() {
        FacebookShare.shareLink("T", "C", "https://x.io", "");
        assertSame(FacebookShare.callbackManager, FacebookApp.registry);
        // Each reply reaches the callback of the dialog shown last, which logs "share success"
        // with the post id, then the game request's cancel and error with its message.
        FacebookApp.reply(Outcome.SUCCESS, "p1");
        FacebookShare.sendGameRequest("T", "M");
        FacebookApp.reply(Outcome.CANCEL, null);
        FacebookApp.reply(Outcome.ERROR, "boom");
        assertEquals(List.of("share success: p1", "game request cancel", "game request error: boom"),
                ShadowLog.getLogsForTag("DialogCallback").stream().map(l -> l.msg).toList());
    }
}
