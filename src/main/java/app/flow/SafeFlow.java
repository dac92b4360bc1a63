/*
 * Holds one value that any number of collectors follow. Each collect takes a SafeBuffer slot from
 * the SlotTable array, emits the value, then waits on its slot until setValue wakes it, and frees
 * the slot however the collect ends. Values are conflated: a collector reads the newest value when
 * it wakes and skips one equal to the last value it emitted. Here, slots, size and index change
 * only while this flow's lock is held.
 */
package app.flow;

import java.util.Arrays;
import java.util.Objects;

import app.flow2.SlotTable;
import app.flow2.FlowSlot;
import app.model.Activatable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A flow that holds a value. collect emits the current value and then each later different one,
 * while the collector, if it is Activatable, stays active; it returns once the collector is not.
 * Emitting into it sets the value.
 */
public final class SafeFlow extends SlotTable implements MutableFlow {
    /**
     * A marker that no value can equal, so the first value is always emitted, even when it is
     * null.
     */
    private static final Object NONE = new Object();
    private volatile Object value;

    public SafeFlow(Object initial) {
        value = initial;
    }

    public Object getValue() {
        return value;
    }

    /** Sets the value and wakes every collector. */
    public void setValue(Object v) {
        FlowSlot[] all;
        synchronized (this) {
            value = v;
            // The array is read under the lock because allocate may replace it. The slots are
            // woken only after the lock is released, so makePending never runs while this flow's
            // lock is held.
            all = slots;
        }
        if (all != null) {
            for (FlowSlot slot : all) {
                if (slot != null) {
                    ((SafeBuffer) slot).makePending();
                }
            }
        }
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Setting the value never suspends, so emit always returns at once.
        setValue(obj);
        return Unit.INSTANCE;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        SafeCollectContinuation c;
        if (continuation instanceof SafeCollectContinuation
                && (((SafeCollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (SafeCollectContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new SafeCollectContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // This method never sets a label above 2, so a larger label means a resume with no call
        // before it.
        if (c.label > 2) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            if (c.label == 0) {
                c.sourceFlow = this;
                c.collector = collector;
                c.buffer = allocate();
                // A collector that is not Activatable has no job to check, so its collect ends
                // only through an exception.
                c.job = collector instanceof Activatable ? (Activatable) collector : null;
                c.savedValue = NONE;
            } else {
                ResultKt.throwOnFailure(c.result);
            }
            while (true) {
                // Label 1 resumes after emit and goes on to wait; labels 0 and 2 read the value.
                if (c.label != 1) {
                    Object v = c.sourceFlow.value;
                    if (c.job != null && !c.job.isActive()) {
                        break;
                    }
                    // Example: after A has been emitted, setValue(A) wakes the slot, but A equals
                    // savedValue and nothing is emitted. If setValue(B) and then setValue(C)
                    // happen before the collector wakes, it emits once, with C.
                    if (c.savedValue == NONE || !Objects.equals(c.savedValue, v)) {
                        c.savedValue = v;
                        c.label = 1;
                        // savedValue is updated before emitting and the label set to 1, so on
                        // resume the loop goes straight to waiting instead of reading the value
                        // again.
                        if (c.collector.emit(v, c) == suspended) {
                            return suspended;
                        }
                    }
                }
                if (c.job != null && !c.job.isActive()) {
                    break;
                }
                c.label = 2;
                if (c.buffer.awaitPending(c) == suspended) {
                    return suspended;
                }
            }
        } catch (Throwable t) {
            // The slot is freed on any failure, cancellation included, before the exception is
            // passed on.
            c.sourceFlow.free(c.buffer);
            throw t;
        }
        c.sourceFlow.free(c.buffer);
        return Unit.INSTANCE;
    }

    private synchronized SafeBuffer allocate() {
        if (slots == null) {
            // The table starts with two slots and doubles when full, and copyOf keeps each buffer
            // at its old index.
            slots = new FlowSlot[2];
        } else if (size == slots.length) {
            slots = Arrays.copyOf(slots, 2 * size);
        }
        int i = index;
        // The search starts at index and wraps around, and it always finds a free slot because
        // size is below the length at this point. Example: with length 2, both slots taken and
        // index 0, the array grows to 4, slots 0 and 1 are skipped, the buffer goes to slot 2 and
        // index becomes 3.
        while (slots[i] != null) {
            i = (i + 1) % slots.length;
        }
        SafeBuffer b = new SafeBuffer();
        slots[i] = b;
        index = (i + 1) % slots.length;
        size++;
        return b;
    }

    private synchronized void free(SafeBuffer b) {
        // Scans every slot and clears the one holding b. This code puts a buffer in one slot only,
        // so size drops by exactly one.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == b) {
                slots[i] = null;
                size--;
            }
        }
    }
}
