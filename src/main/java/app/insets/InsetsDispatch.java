/*
 * Static helper that runs the view's own onApplyWindowInsets with the given platform insets and
 * throws away the insets that call returns.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

/**
 * Hands insets to a view's own handler. Not through dispatchApplyWindowInsets, which would call
 * the view's insets listener again.
 */
public final class InsetsDispatch {
    public static void apply(WindowInsets insets, View view) {
        view.onApplyWindowInsets(insets);
    }
}
