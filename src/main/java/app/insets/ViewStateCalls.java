/*
 * Static helper that calls the platform getter directly and returns its boolean boxed as an
 * Object.
 */
package app.insets;

import android.view.View;

/**
 * Reads whether a screen reader may focus the view (API 28 and up).
 */
public final class ViewStateCalls {
    public static Object readState(View view) {
        return view.isScreenReaderFocusable();
    }
}
