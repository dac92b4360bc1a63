/*
 * Fallback builder: build always returns a new, empty WindowInsetsCompat, and subclasses override
 * it where the platform can build insets.
 */
package app.insets;

import androidx.annotation.NonNull;

/**
 * Builds insets. Below API 29 the platform has no public way to build them, so the result
 * holds none.
 */
public class InsetsBuilder {
    public @NonNull WindowInsetsCompat build() {
        return new WindowInsetsCompat();
    }
}
