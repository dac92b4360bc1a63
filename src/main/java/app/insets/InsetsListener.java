package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public WindowInsetsCompat lastInsets = null;

    public final View view;
    public final InsetsCallback callback;

    /**
     * Keeps the view and the callback that receives each insets.
     */
    public InsetsListener(@NonNull View view, @NonNull InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat compat = WindowInsetsCompat.fromWindowInsets(insets, v);
        // Below API 30 the insets are also dispatched to the stored view and compared with the
        // previous ones.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            InsetsDispatch.apply(insets, view);
            if (compat.equals(lastInsets)) {
                // Unchanged insets still go to the callback; the last ones stay recorded.
                return platformInsets(callback.onApplyWindowInsets(v, compat));
            }
        }
        // Recorded before the dispatch, so the next call compares against these insets.
        lastInsets = compat;
        return platformInsets(callback.onApplyWindowInsets(v, compat));
    }

    /** The callback's result goes back as the platform insets it wraps, or null if it wraps none. */
    private static WindowInsets platformInsets(WindowInsetsCompat result) {
        return result.impl instanceof WindowInsetsLegacy ? ((WindowInsetsLegacy) result.impl).insets : null;
    }
}
