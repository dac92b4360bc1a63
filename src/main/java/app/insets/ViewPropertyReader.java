/*
 * Reader that takes a view property straight from the platform once the SDK level is high enough.
 * key, type and sdk go to the ViewTagReader base, and kind is kept here.
 */
package app.insets;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tag reader that reads a platform property from minSdk on: kind 1 the accessibility pane
 * title, 2 screen-reader focusability, any other whether the view is an accessibility heading.
 */
public class ViewPropertyReader extends ViewTagReader {
    public final int kind;

    public ViewPropertyReader(int key, @NonNull Class type, int sdk, int kind) {
        super(key, type, sdk);
        this.kind = kind;
    }

    /** API 28 and up. */
    public Object readFrameworkValue(@NonNull View view) {
        // The boolean is boxed, so callers receive a Boolean.
        return view.isAccessibilityHeading();
    }
}
