/*
 * Plain holder for the parts of a bottom sheet. Its public fields are read and written by the code
 * that opens the sheet and runs its task, and null marks a part that is absent.
 */
package app.dispatch;

import android.view.View;

/**
 * A bottom sheet's host: its dialog, the sheet view, the state made active and the task waiting to run.
 */
public class SheetHost {
    /** Null when no dialog is open. */
    public Dialog dialog;
    /** The sheet view; null until it is made. */
    public View sheet;
    public SheetState activeState;
    /** Set to null once the task has run (TaskRunnable kind 0). */
    public Runnable pendingTask;

    /** The dialog around the sheet. */
    public static class Dialog {
        /** Null when the sheet has no behaviour. */
        public Behavior behavior;
    }

    /** How the sheet moves; e() updates it and counts the updates. */
    public static class Behavior {
        public int updates;

        public void e() {
            updates++;
        }
    }
}
