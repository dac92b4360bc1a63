/*
 * Static helper that wraps the result of getRootWindowInsets in a new WindowInsetsCompat on each
 * call and passes null through, so callers must check for null.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

/**
 * Wraps the root window insets of a view; null when the view has none (API 23 and up).
 */
public final class RootInsetsReader {
    public static WindowInsetsCompat read(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets);
    }
}
