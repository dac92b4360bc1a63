package app.insets;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads a value from a view, falling back to a view tag below {@link #minSdk}.
 */
public abstract class ViewTagReader {
    public final int tagKey;
    public final int minSdk;
    public final Class tagType;

    /**
     * Below minSdk the value is read from the view tag stored under key and accepted only if it is
     * an instance of type.
     */
    public ViewTagReader(int key, @NonNull Class type, int sdk) {
        tagKey = key;
        tagType = type;
        minSdk = sdk;
    }

    @Nullable
    public final Object readTag(@NonNull View view) {
        if (Build.VERSION.SDK_INT >= minSdk) {
            // From minSdk up, this object must be a ViewPropertyReader, or the cast fails.
            ViewPropertyReader reader = (ViewPropertyReader) this;
            // The reader's kind selects which platform call supplies the value.
            switch (reader.kind) {
                case 1:
                    return ViewPropertyCalls.readProperty(view);
                case 2:
                    return ViewStateCalls.readState(view);
                default:
                    return reader.readFrameworkValue(view);
            }
        } else {
            Object tag = view.getTag(tagKey);
            // A missing tag or a tag of another type gives null instead of a cast failure.
            if (tagType.isInstance(tag)) {
                return tag;
            }
            return null;
        }
    }
}
