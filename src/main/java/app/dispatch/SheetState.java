/*
 * Records the offset and the two flags of the last show() call, and whether the state is showing.
 * show() stores all of them at once, and no method here sets showing back to false.
 */
package app.dispatch;

import android.view.View;

/**
 * One state a sheet can show, anchored to a view and shown at an offset.
 */
public class SheetState {
    /** Null when the state has nothing to show against. */
    public View anchor;
    /**
     * Offset of the last show() call; both are 0 until show() is first called.
     */
    public int x;
    public int y;
    /** The two flags given to the last show(), as given. */
    public boolean first;
    public boolean second;
    private boolean showing;

    public boolean isShowing() {
        return showing;
    }

    /** Makes this state showing at offset (x, y). */
    public void show(int x, int y, boolean first, boolean second) {
        this.x = x;
        this.y = y;
        this.first = first;
        this.second = second;
        showing = true;
    }
}
