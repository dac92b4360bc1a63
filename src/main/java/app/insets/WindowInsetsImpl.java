/*
 * Base insets implementation with default values: not consumed, not round, no display cutout, and
 * default stable and mandatory gesture insets. Its setters and applyToView do nothing, and the
 * consume methods return the owning wrapper unchanged. Subclasses override these getters. Because
 * equals and hashCode are built from the getters, those overrides also change equality.
 */
package app.insets;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.graphics.InsetValues;

/**
 * Base insets implementation; platform-specific subclasses override its values.
 */
public class WindowInsetsImpl {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // The builder matches the API level: 30 and above, 29, or the base builder below that. The
        // static setup builds one wrapper and consumes its cutout and stable insets once.
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= Build.VERSION_CODES.R ? new InsetsBuilderApi30() : sdk >= Build.VERSION_CODES.Q ? new InsetsBuilderApi29() : new InsetsBuilder())
                .build()
                .impl
                .getCompat()
                .impl
                .consumeDisplayCutout()
                .impl
                .consumeStableInsets();
    }

    /**
     * Back-reference to the wrapper that owns this implementation; getCompat and both consume
     * methods return it.
     */
    public final WindowInsetsCompat compat;

    public WindowInsetsImpl(@NonNull WindowInsetsCompat compat) {
        this.compat = compat;
    }

    public @NonNull WindowInsetsCompat getCompat() {
        return compat;
    }

    public void setRootWindowInsets(WindowInsetsCompat compat) {
    }

    public void setInsetsArray(@Nullable InsetValues[] insetsArray) {}
    public void setStableInsets(InsetValues insets) {}

    public void applyToView(@NonNull View view) {}

    public @NonNull WindowInsetsCompat consumeDisplayCutout() {
        return compat;
    }

    public @NonNull WindowInsetsCompat consumeStableInsets() {
        return compat;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public DisplayCutoutInfo getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsImpl)) return false;
        WindowInsetsImpl other = (WindowInsetsImpl) o;
        // Comparison goes through the getters, not fields, so a subclass's values decide equality.
        // Two base impls always match, because every getter returns the same default.
        return isConsumed() == other.isConsumed()
                && isRound() == other.isRound()
                && Objects.equals(getStableInsets(), other.getStableInsets())
                && Objects.equals(
                getMandatorySystemGestureInsets(), other.getMandatorySystemGestureInsets())
                && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five getter values that equals compares, so equal impls get equal hash
        // codes.
        return Objects.hash(isConsumed(), isRound(),
                getStableInsets(), getMandatorySystemGestureInsets(), getDisplayCutout());
    }

    public @NonNull InsetValues getMandatorySystemGestureInsets() {
        return InsetValues.DEFAULT;
    }

    public @NonNull InsetValues getStableInsets() {
        return InsetValues.DEFAULT;
    }
}
