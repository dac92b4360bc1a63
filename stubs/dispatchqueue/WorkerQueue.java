// Stand-in for the coroutines library's limited-parallelism task queue: Runnables waiting for a dispatcher.
package dispatchqueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WorkerQueue {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final Dispatcher dispatcher = new Dispatcher();

    public void add(Runnable task) {
        tasks.add(task);
    }

    /** Removes and returns the next task, or null when the queue is empty. */
    public Runnable nextTask() {
        return tasks.poll();
    }

    /** Records what it is asked to dispatch; whether dispatch is needed is set by the owner. */
    public static class Dispatcher {
        public volatile boolean dispatchNeeded;
        public final List<Runnable> dispatched = new ArrayList<>();
        public WorkerQueue lastQueue;

        public boolean isDispatchNeeded() {
            return dispatchNeeded;
        }

        /**
         * Unlike a coroutine dispatcher, this never runs the task. It only records the task and
         * the queue it came from.
         */
        public synchronized void dispatch(WorkerQueue queue, Runnable task) {
            lastQueue = queue;
            dispatched.add(task);
        }
    }
}
