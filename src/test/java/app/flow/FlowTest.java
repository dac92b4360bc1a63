/*
 * Drives hand-written flow operators from Java by calling their suspend-style `collect` and `emit`
 * methods directly, with no coroutine machinery in the way. `Rec` is the downstream collector and
 * also the completion continuation. It records every value, keeps the last continuation so a test
 * can resume the emitter by hand, and can return `COROUTINE_SUSPENDED` to simulate a paused
 * consumer. It can also go inactive once it sees `stopAt`. The tests step a chain forward one
 * resume at a time and check the shared counters and subscriber lists at each step.
 */
package app.flow;

import static org.junit.Assert.*;

import app.flow2.AbortFlowException;
import app.flow2.EmptyContinuation;
import app.flow2.ExceptionContext;
import app.model.Activatable;
import app.model.FlowDebug;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import org.junit.Test;

public class FlowTest {
    /**
     * The Kotlin marker a suspend call returns when it has paused. It is a single object, so the
     * tests compare it with `assertSame`.
     */
    static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /**
     * `Rec` fills three roles at once: a `FlowCollector` that receives values, an `Activatable`
     * whose `isActive` the flows can consult, and a `Continuation` whose `resumeWith` stores the
     * final outcome in `result`.
     */
    static class Rec implements FlowCollector, Activatable, Continuation<Object> {
        final List<Object> got = new ArrayList<>();
        Continuation k;
        boolean suspend, active = true;
        Object stopAt, result;

        /**
         * Records `v` and saves `k` so the test can resume the producer later. It turns inactive
         * when `v` equals `stopAt`; `equals` is called on `v`, so `v` must not be null. It returns
         * `SUSPENDED` when `suspend` is set, otherwise `Unit` to report that the value was handled
         * at once.
         */
        public Object emit(Object v, Continuation k) {
            got.add(v);
            this.k = k;
            active = !v.equals(stopAt);
            return suspend ? SUSPENDED : Unit.INSTANCE;
        }
        public boolean isActive() { return active; }
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        /**
         * Receives the raw `Result` value, which is `Unit` on normal completion.
         */
        public void resumeWith(Object r) { result = r; }
    }

    @Test
    public void takeOfSharedSafeFlowSuspendsAndResumesThroughSavedAndEmitFlow() {
        // The chain under test, from source to sink: `SafeFlow`, then `SharedFlow`, then a take of
        // 2 by `CollectFlow`, then `SavedFlow`, then `EmitFlow`, then `rec`. `done` is the
        // completion of the whole collect.
        SafeFlow safe = new SafeFlow("a");
        SharedFlow shared = new SharedFlow(safe);
        Rec rec = new Rec(), done = new Rec();
        rec.suspend = true;
        EmitFlow counted = new EmitFlow(rec);
        SavedFlow saved = new SavedFlow(counted);
        // The current value "a" is pushed during `collect`. `rec` suspends, so `collect` returns
        // `SUSPENDED`, one subscriber is registered, and `saved.last` is still null because the
        // emit below it has not returned yet.
        assertSame(SUSPENDED, new CollectFlow(shared, 2).collect(saved, done));
        assertEquals(List.of("a"), rec.got);
        assertEquals(1, shared.subscribers.size());
        assertNull(saved.last);
        safe.setValue("b");
        // Resuming lets "b" through. `saved.last` now holds "a" and `counted` is 1, so both are
        // updated only after the downstream emit of a value completes.
        rec.k.resumeWith(Unit.INSTANCE);
        assertEquals(List.of("a", "b"), rec.got);
        assertEquals("a", saved.last);
        assertEquals(1, counted.count);
        // The second resume completes the take of 2. `done` gets `Unit`, and the whole chain is
        // torn down: no subscribers and a `safe.size` of 0.
        rec.k.resumeWith(Unit.INSTANCE);
        assertSame(Unit.INSTANCE, done.result);
        assertEquals("b", saved.last);
        assertEquals(2, counted.count);
        assertTrue(shared.subscribers.isEmpty());
        assertEquals(0, safe.size);
    }

    @Test
    public void safeFlowEmitsEachChangeUntilTheCollectorIsInactive() {
        SafeFlow safe = new SafeFlow("a");
        Rec rec = new Rec(), done = new Rec();
        rec.stopAt = "c";
        // `collect` emits the current "a" at once and then waits for changes, so it returns
        // `SUSPENDED`.
        assertSame(SUSPENDED, safe.collect(rec, done));
        // Setting the same value "a" again adds nothing to `got`, which ends as [a, b, c]. An
        // unchanged value is not re-emitted.
        safe.setValue("a");
        safe.setValue("b");
        // A direct emit of "c" returns `Unit`. Because "c" is `stopAt`, the collector turns
        // inactive, `done` completes and `safe` drops to size 0.
        assertSame(Unit.INSTANCE, safe.emit("c", EmptyContinuation.instance));
        assertSame(Unit.INSTANCE, done.result);
        assertEquals(0, safe.size);
        // With no collector left, "d" only updates the stored value; `got` stays [a, b, c].
        safe.setValue("d");
        assertEquals(List.of("a", "b", "c"), rec.got);
        assertEquals("d", safe.getValue());
    }

    @Test
    public void safeFlowCollectorResumesOnItsOwnThread() throws Exception {
        SafeFlow safe = new SafeFlow("a");
        List<Thread> threads = new ArrayList<>();
        Rec rec = new Rec() {
            public Object emit(Object v, Continuation k) {
                threads.add(Thread.currentThread());
                return super.emit(v, k);
            }
        };
        rec.stopAt = "z";
        // `runBlocking` passes its own continuation as `k`. The lambda returns the `SUSPENDED`
        // from `collect`, so `runBlocking` keeps its event loop running until the collection ends
        // on "z".
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> {
            Object r = safe.collect(rec, k);
            // `setValue` is called from another thread, yet the test expects both emits on the
            // test thread, where the collector resumes.
            new Thread(() -> safe.setValue("z")).start();
            return r;
        });
        assertEquals(List.of("a", "z"), rec.got);
        assertEquals(List.of(Thread.currentThread(), Thread.currentThread()), threads);
    }

    @Test
    public void abortKeepsItsCollectorAndTracesOnlyInDebug() {
        TakeCollector owner = new TakeCollector(1, new Rec());
        // `FlowDebug.enabled` is global, so the old value is restored in `finally` and other tests
        // are not affected.
        boolean debug = FlowDebug.enabled;
        try {
            FlowDebug.enabled = false;
            AbortFlowException quiet = new AbortFlowException(owner);
            assertSame(owner, quiet.collector);
            // With debug off the exception carries no stack trace (length 0). With debug on it has
            // one.
            assertEquals(0, quiet.getStackTrace().length);
            FlowDebug.enabled = true;
            assertTrue(new AbortFlowException(owner).getStackTrace().length > 0);
        } finally {
            FlowDebug.enabled = debug;
        }
    }

    @Test
    public void exceptionContextForwardsAndEmptyContinuationDrops() {
        CoroutineName name = new CoroutineName("n");
        ExceptionContext ec = new ExceptionContext(new Exception(), name);
        // `ExceptionContext` acts like the single element it wraps: `get` finds it, removing it
        // leaves the empty context, adding the empty context gives the element back, and `fold`
        // visits exactly one element.
        assertSame(name, ec.get(CoroutineName.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, ec.minusKey(CoroutineName.Key));
        assertSame(name, ec.plus(EmptyCoroutineContext.INSTANCE));
        assertEquals(1, ec.fold(0, (n, e) -> (Integer) n + 1));
        // `EmptyContinuation` takes a failure without throwing, and its context is the empty one.
        EmptyContinuation.instance.resumeWith(ResultKt.createFailure(new Exception()));
        assertSame(EmptyCoroutineContext.INSTANCE, EmptyContinuation.instance.getContext());
    }
}
