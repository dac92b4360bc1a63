package app.compat;

import android.app.Notification;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class CompatApi {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void applySemanticAction(Notification.Action.Builder builder, int i) {
        // i must be one of the Notification.Action SEMANTIC_ACTION_* constants.
        builder.setSemanticAction(i);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets content extend into a cutout
        // on the short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
