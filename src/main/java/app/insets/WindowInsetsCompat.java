/*
 * Wraps platform WindowInsets in a WindowInsetsImpl subclass chosen by API level: 30 and above,
 * 29, 28, or a legacy form below 28. fromWindowInsets builds the wrapper. For an attached root
 * view it also passes the root insets to the implementation and applies the implementation to the
 * view's root. Equality and hash codes defer to the implementation, so two wrappers match when
 * their impls compare equal.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * Wraps platform {@link WindowInsets} with an implementation chosen by API level.
 */
public final class WindowInsetsCompat {

    static {
        // Touch the implementation classes so their static setup runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // defaultFlag is assigned in a static block rather than as a constant, so reading it
            // forces WindowInsetsApi30's static setup to run.
            int flag = WindowInsetsApi30.defaultFlag;
        } else {
            // The same is done for WindowInsetsImpl on older levels, which runs its static setup.
            int flag = WindowInsetsImpl.DEFAULT_FLAG;
        }
    }

    public final WindowInsetsImpl impl;

    /**
     * The no-argument form uses the base implementation, whose getters all return defaults.
     */
    public WindowInsetsCompat() {
        impl = new WindowInsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new WindowInsetsApi30(this, insets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            impl = new WindowInsetsApi29(this, insets);
        } else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android API V28 users
            impl = new WindowInsetsApi28(this, insets);
        } else {
            // Below API V28 users
            impl = new WindowInsetsLegacy(this, insets);
        }
    }

    public static @NonNull WindowInsetsCompat fromWindowInsets(@NonNull WindowInsets insets,
                                                               @Nullable View rootView) {
        // Null insets throw NullPointerException here, before any wrapping happens.
        WindowInsetsCompat result = new WindowInsetsCompat(Objects.requireNonNull(insets));
        if (rootView != null) {
            // Reading the field loads the reflection holder.
            Field field = ViewReflection.cachedField;
            // A detached view skips the root step, so the impl gets no root insets and is not
            // applied to any view.
            if (ViewState.isAttached(rootView)) {
                WindowInsetsCompat rootInsets = RootInsetsReader.read(rootView);
                WindowInsetsImpl resultImpl = result.impl;
                resultImpl.setRootWindowInsets(rootInsets);
                resultImpl.applyToView(rootView.getRootView());
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsCompat)) return false;
        WindowInsetsCompat other = (WindowInsetsCompat) o;
        return Objects.equals(impl, other.impl);
    }

    @Override
    public int hashCode() {
        return impl == null ? 0 : impl.hashCode();
    }
}
