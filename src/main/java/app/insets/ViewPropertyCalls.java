/*
 * Static helper that calls the platform getter directly and returns the title typed only as
 * Object.
 */
package app.insets;

import android.view.View;

/**
 * Reads the view's accessibility pane title (API 28 and up).
 */
public final class ViewPropertyCalls {
    public static Object readProperty(View view) {
        return view.getAccessibilityPaneTitle();
    }
}
