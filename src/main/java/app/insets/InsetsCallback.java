/*
 * Single-method interface, so a lambda can implement it, with non-null arguments and a non-null
 * result.
 */
package app.insets;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Receives the insets applied to a view and returns the insets to pass on.
 */
public interface InsetsCallback {
    @NonNull WindowInsetsCompat onApplyWindowInsets(@NonNull View view,
                                                    @NonNull WindowInsetsCompat insets);
}
