/*
 * Static helper that returns the platform's attached-to-window flag for a view.
 */
package app.insets;

import android.view.View;

/**
 * Whether a view is attached to a window.
 */
public final class ViewState {
    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }
}
