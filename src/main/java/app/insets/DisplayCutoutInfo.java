/*
 * Gives a platform cutout value semantics by passing both equals and hashCode on to the cutout, so
 * the two stay consistent.
 */
package app.insets;

import android.view.DisplayCutout;

import androidx.annotation.NonNull;

/**
 * Wraps a platform display cutout; equal when the cutouts are (same safe insets and bounds).
 */
public final class DisplayCutoutInfo {
    public final DisplayCutout cutout;

    public DisplayCutoutInfo(@NonNull DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        // Never equal to null or to another type, and it relies on the held cutout being non-null.
        return o instanceof DisplayCutoutInfo && cutout.equals(((DisplayCutoutInfo) o).cutout);
    }

    @Override
    public int hashCode() {
        return cutout.hashCode();
    }
}
