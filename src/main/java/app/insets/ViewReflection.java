/*
 * Looks up a private View field by reflection once, when the class loads, and makes it accessible.
 * Any failure gives null instead of breaking class loading, so every user must check for null.
 */
package app.insets;

import android.view.View;

import java.lang.reflect.Field;

/**
 * The view's attach-info field, looked up once when this class loads; null where the platform
 * has no such field or hides it.
 */
public final class ViewReflection {
    public static final Field cachedField = find();

    private static Field find() {
        try {
            Field field = View.class.getDeclaredField("mAttachInfo");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
