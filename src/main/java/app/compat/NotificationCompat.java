/*
 * Static helpers over platform APIs from Android O onward. Two notification channels with fixed
 * IDs can be looked up or created: a default-importance FCM fallback channel and a high-importance
 * Google Play services availability channel. The rest build a one-shot vibration, a 30-minute
 * Duration and turn on StrictMode's unbuffered-I/O detection.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;
import android.os.VibrationEffect;

import java.time.Duration;

public abstract class NotificationCompat {
    /**
     * Returns null when no channel with this ID has been created yet.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static VibrationEffect oneShotVibration(long milliseconds) {
        // 75 is the vibration amplitude, on the platform's 1 to 255 scale.
        return VibrationEffect.createOneShot(milliseconds, 75);
    }

    public static Duration getDefaultTimeout() {
        return Duration.ofMinutes(30L);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
