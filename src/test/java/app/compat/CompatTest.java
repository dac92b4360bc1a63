/*
 * Robolectric checks of small platform wrappers: TextLayoutParams equality, the CompatApi and
 * NotificationCompat helpers that set notification, text, window and StrictMode options, and the
 * text form of LinkSource. Each check builds the platform object directly and compares it with
 * what the helper produced.
 */
package app.compat;

import static android.text.TextDirectionHeuristics.*;
import static org.junit.Assert.*;

import android.app.*;
import android.os.*;
import android.text.*;
import android.view.WindowManager;

import app.events.LinkSource;

import com.game.AppActivity;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    @Test
    public void textLayoutParamsCompare() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(12);
        // a is built from the parts directly. b is built from PrecomputedText.Params with the same
        // values and a separate paint of the same size.
        TextLayoutParams a = new TextLayoutParams(paint, LTR, 1, 1);
        TextPaint same = new TextPaint();
        same.setTextSize(12);
        TextLayoutParams b = new TextLayoutParams(new PrecomputedText.Params.Builder(same)
                .setTextDirection(LTR).setBreakStrategy(1).setHyphenationFrequency(1).build());
        // Equal despite separate paint objects, so the paint is compared by its attributes, here
        // text size 12.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertTrue(a.toString().endsWith("breakStrategy=1, hyphenationFrequency=1}"));
        // Each following object differs from a in one field: text size, direction, break strategy,
        // then hyphenation frequency.
        same.setTextSize(13);
        assertNotEquals(a, new TextLayoutParams(same, LTR, 1, 1));
        assertNotEquals(a, new TextLayoutParams(paint, RTL, 1, 1));
        assertNotEquals(a, new TextLayoutParams(paint, LTR, 2, 1));
        assertNotEquals(a, new TextLayoutParams(paint, LTR, 1, 2));
    }

    @Test
    public void platformHelpers() {
        // A live activity supplies the window attributes and a NotificationManager.
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Notification.Action.Builder action = new Notification.Action.Builder(null, "reply", null);
        CompatApi.applySemanticAction(action, 1);
        assertEquals(1, action.build().getSemanticAction());
        TextPaint paint = new TextPaint();
        // The builder keeps the very paint passed in, not a copy.
        assertSame(paint, CompatApi.createParamsBuilder(paint).build().getTextPaint());
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        CompatApi.enableShortEdgeCutout(params);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The helpers return channels with fixed ids. Creating them lets the getters below find
        // them by those ids.
        manager.createNotificationChannel(NotificationCompat.createFallbackChannel("F"));
        manager.createNotificationChannel(NotificationCompat.createAvailabilityChannel("A"));
        // 3 and 4 are the platform's default and high importance levels.
        assertEquals(3, manager.getNotificationChannel("fcm_fallback_notification_channel").getImportance());
        assertEquals(4, manager.getNotificationChannel("com.google.android.gms.availability").getImportance());
        assertEquals("F", NotificationCompat.getFallbackChannel(manager).getName());
        assertEquals("A", NotificationCompat.getAvailabilityChannel(manager).getName());
        // The helper pairs the 40 ms duration with amplitude 75.
        assertEquals(VibrationEffect.createOneShot(40, 75), NotificationCompat.oneShotVibration(40));
        assertEquals(Duration.ofMinutes(30), NotificationCompat.getDefaultTimeout());
        StrictMode.ThreadPolicy.Builder policy = new StrictMode.ThreadPolicy.Builder();
        NotificationCompat.enableUnbufferedIoDetection(policy);
        // The policies are compared through the toString of the built objects.
        assertEquals(new StrictMode.ThreadPolicy.Builder().detectUnbufferedIo().build().toString(), policy.build().toString());
        // A source flagged true prints as Applink with its name. A null name with false prints
        // Unclassified.
        assertEquals("Applink(home)", new LinkSource("home", true).toString());
        assertEquals("Unclassified", new LinkSource(null, false).toString());
    }
}
