/*
 * Insets implementation that WindowInsetsCompat picks on API 29. It keeps the API 28 behaviour,
 * except that setStableInsets does nothing.
 */
package app.insets;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

import app.graphics.InsetValues;

public class WindowInsetsApi29 extends WindowInsetsApi28 {

    public WindowInsetsApi29(@NonNull WindowInsetsCompat compat, @NonNull WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public void setStableInsets(InsetValues insets) {
        // Ignored.
    }

}
