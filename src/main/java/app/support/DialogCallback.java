/*
 * Logs a dialog's outcome under TAG, prefixed with the kind of dialog it came from.
 */
package app.support;

import android.util.Log;

/**
 * Receives the outcome of a Facebook dialog and logs it. kind is 15 for share, 16 for game request.
 */
public final class DialogCallback {
    public static final String TAG = "DialogCallback";

    public enum Outcome { SUCCESS, CANCEL, ERROR }

    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    /** detail is the post or request id on success, the message on error, else null. */
    public void onOutcome(Outcome outcome, String detail) {
        // Any kind other than 15 is logged as a game request. For example, kind 15 with SUCCESS
        // and detail "p1" logs "share success: p1", and a null detail adds nothing after the
        // outcome.
        Log.d(TAG, (kind == 15 ? "share " : "game request ") + outcome.name().toLowerCase()
                + (detail == null ? "" : ": " + detail));
    }
}
