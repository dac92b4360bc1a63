/*
 * Adapts one platform WindowInsets to the WindowInsetsImpl methods by reading it again on each
 * call. The consumed and round flags pass straight through, and the stable and gesture insets are
 * copied into new InsetValues every time. The WindowInsetsCompat given to the constructor goes to
 * the WindowInsetsImpl base.
 */
package app.insets;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

import app.graphics.InsetValues;

/**
 * Below API 28: reads the values from the platform insets it holds. The base of the API 28 and
 * later implementations, so every wrapper of platform insets is one of these.
 */
public class WindowInsetsLegacy extends WindowInsetsImpl {

    /**
     * Never replaced after construction; every getter reads from it.
     */
    public final WindowInsets insets;

    /** Root insets of the view the insets were taken from; null until set. */
    public WindowInsetsCompat rootInsets;

    public WindowInsetsLegacy(@NonNull WindowInsetsCompat compat, @NonNull WindowInsets insets) {
        super(compat);
        this.insets = insets;
    }

    @Override
    public void setRootWindowInsets(WindowInsetsCompat root) {
        // Stored as given, so passing null clears it.
        rootInsets = root;
    }

    @Override
    public boolean isConsumed() {
        return insets.isConsumed();
    }

    @Override
    public boolean isRound() {
        return insets.isRound();
    }

    @Override
    public @NonNull InsetValues getStableInsets() {
        return new InsetValues(insets.getStableInsetLeft(), insets.getStableInsetTop(),
                insets.getStableInsetRight(), insets.getStableInsetBottom());
    }

    /** Before gesture navigation the system window insets are the area the system keeps. */
    @Override
    public @NonNull InsetValues getMandatorySystemGestureInsets() {
        return new InsetValues(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
