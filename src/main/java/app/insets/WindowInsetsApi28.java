/*
 * Extends the legacy wrapper for newer platforms. The cutout is wrapped in DisplayCutoutInfo, or
 * null when the insets carry none, and the gesture insets are taken from the platform only on
 * levels that provide them.
 */
package app.insets;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import app.graphics.InsetValues;

/**
 * Used directly on API 28, and as the base of the API 29 and 30 implementations: adds the display
 * cutout and, from API 29 on, the platform's mandatory system gesture insets.
 */
public class WindowInsetsApi28 extends WindowInsetsLegacy {

    public WindowInsetsApi28(@NonNull WindowInsetsCompat compat, @NonNull WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public DisplayCutoutInfo getDisplayCutout() {
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? null : new DisplayCutoutInfo(cutout);
    }

    @Override
    public @NonNull InsetValues getMandatorySystemGestureInsets() {
        // This class also runs on API 28, where the platform call does not exist, so there the
        // base class's system window insets are returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return InsetValues.of(insets.getMandatorySystemGestureInsets());
        }
        return super.getMandatorySystemGestureInsets();
    }
}
