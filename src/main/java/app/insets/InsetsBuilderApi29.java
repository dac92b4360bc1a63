/*
 * Keeps one platform builder that callers fill in through the public field; each build wraps a
 * fresh WindowInsets made from the builder's current settings.
 */
package app.insets;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

/**
 * From API 29 on: wraps what the platform insets builder makes.
 */
public class InsetsBuilderApi29 extends InsetsBuilder {
    public final WindowInsets.Builder builder = new WindowInsets.Builder();

    @Override
    public @NonNull WindowInsetsCompat build() {
        return new WindowInsetsCompat(builder.build());
    }
}
