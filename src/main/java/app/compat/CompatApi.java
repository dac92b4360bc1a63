package app.compat;

import android.app.Notification;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class CompatApi {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void applySemanticAction(Notification.Action.Builder builder, int semanticAction) {
        // semanticAction must be one of the Notification.Action SEMANTIC_ACTION_* constants.
        builder.setSemanticAction(semanticAction);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams layoutParams) {
        // Lets content extend into a cutout on the short edges.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
