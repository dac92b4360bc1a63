/*
 * Robolectric tests of TaskRunnable kinds built with the kind first: sheet-state activation, a
 * worker queue that runs a limited batch per turn, and engine callbacks for downloads, edit boxes
 * and text input. A fresh activity per test gives the views a window to attach to.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.view.View;
import com.game.AppActivity;
import dispatchqueue.WorkerQueue;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void sheetStateIsMadeActiveOnlyOnAnAttachedSheet() {
        SheetHost host = new SheetHost();
        host.dialog = new SheetHost.Dialog();
        host.dialog.behavior = new SheetHost.Behavior();
        host.sheet = new View(activity);
        host.pendingTask = host::notify;
        SheetState showing = new SheetState();
        showing.show(4, 5, true, true);
        // While the sheet is not attached to a window, kind 0 leaves no active state, but it still
        // clears the pending task and updates the behavior once.
        new TaskRunnable(0, host, showing).run();
        assertNull(host.activeState);
        assertNull(host.pendingTask);
        assertEquals(1, host.dialog.behavior.updates);
        activity.setContentView(host.sheet);
        // Once setContentView attaches the sheet, the shown state becomes active with its x of 4.
        new TaskRunnable(0, host, showing).run();
        assertSame(showing, host.activeState);
        assertEquals(4, showing.x);
        host.pendingTask = host::notify;
        // A state that was never shown does not replace the active one, but the pending task is
        // still cleared.
        new TaskRunnable(0, host, new SheetState()).run();
        assertSame(showing, host.activeState);
        assertNull(host.pendingTask);
        SheetState anchored = new SheetState();
        anchored.anchor = host.sheet;
        anchored.x = 9;
        host.dialog = null;
        // An anchored state becomes active without a dialog, and its x is reset from 9 to 0.
        new TaskRunnable(0, host, anchored).run();
        assertSame(anchored, host.activeState);
        assertEquals(0, anchored.x);
    }

    @Test
    public void workerRunsTasksReportsFailuresAndHandsBackAfter16() {
        List<Object> ran = new ArrayList<>();
        RuntimeException boom = new RuntimeException();
        WorkerQueue queue = new WorkerQueue();
        for (int i = 1; i < 35; i++) {
            Integer n = i;
            queue.add(() -> ran.add(n));
        }
        // Makes the worker hand the queue back after its batch, so the rest is dispatched again.
        queue.dispatcher.dispatchNeeded = true;
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        // The failing task's exception goes to the thread's uncaught handler. Recording it in ran
        // shows it came first and did not stop the loop.
        thread.setUncaughtExceptionHandler((t, e) -> ran.add(e));
        try {
            // Runs the failing task plus 15 queued tasks, 16 in all, then hands the queue to the
            // dispatcher.
            new TaskRunnable(21, queue, (Runnable) () -> { throw boom; }).run();
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        assertEquals(boom, ran.get(0));
        assertEquals(16, ran.size());
        assertSame(queue, queue.dispatcher.lastQueue);
        queue.dispatcher.dispatchNeeded = false;
        // With no dispatch needed, the dispatched runnable runs the remaining 19 tasks, 16 to 34,
        // which leaves 34 at index 34. It does not dispatch again.
        queue.dispatcher.dispatched.get(0).run();
        assertEquals(34, ran.get(34));
        assertEquals(1, queue.dispatcher.dispatched.size());
    }

    @Test
    public void engineCallbacks() {
        Cocos2dxDownloader downloader = new Cocos2dxDownloader();
        downloader._id = 7;
        // Kind 22 finishes download 7 with error code -1 and the given message.
        new TaskRunnable(22, new DownloadTask(downloader), "timeout").run();
        assertEquals("7 -1 timeout", downloader.finishedId + " " + downloader.errorCode + " " + downloader.errorString);
        // Kind 23 reports the watcher's index 5 and the builder's text to the helper's static
        // fields.
        new TaskRunnable(23, new EditBoxTextWatcher(5), new StringBuilder("abc")).run();
        assertEquals("5abc", Cocos2dxEditBoxHelper.changedIndex + Cocos2dxEditBoxHelper.changedText);
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(activity);
        // Kind 1 inserts the text into the view's renderer.
        new TaskRunnable(1, view, "hi").run();
        assertEquals("hi", view.mCocos2dxRenderer.insertedText);
    }
}
