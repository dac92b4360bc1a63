/*
 * Runnable that acts by kind. Only kind 1 does anything: it copies text to the clipboard through
 * CommonSDK's activity. Every other kind returns without effect.
 */
package app.tasks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.game.common.CommonSDK;

/**
 * One UI-thread task, chosen by kind. Kind 1 puts text on the system clipboard.
 */
public final class ClipboardTask implements Runnable {
    public final String text;
    public final int kind;

    public ClipboardTask(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ClipboardManager clipboard = (ClipboardManager) CommonSDK.myActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled "text" and replaces whatever the clipboard held.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
