/*
 * Insets implementation that WindowInsetsCompat picks on API 30 and above. It inherits the API 29
 * behaviour and makes applyToView do nothing.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public final class WindowInsetsApi30 extends WindowInsetsApi29 {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        // Converting WindowInsets.CONSUMED once with no root view makes the first use of this
        // class also run WindowInsetsCompat's own static setup.
        WindowInsetsCompat.fromWindowInsets(WindowInsets.CONSUMED, null);
    }

    public WindowInsetsApi30(@NonNull WindowInsetsCompat compat, @NonNull WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public final void applyToView(@NonNull View view) {
        // No-op empty.
    }

}
