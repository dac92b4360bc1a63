package app.flow;

import app.flow2.AbortFlowException;
import flow2.FlowOwner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The collector a CollectFlow owns: passes the first count values downstream, then aborts the
 * upstream with an AbortFlowException that names this collector. If the last value's emit
 * suspends, the abort comes at the next value instead.
 */
public final class c_2 implements FlowCollector, FlowOwner {
    private final int count;
    private final FlowCollector downstream;
    private int consumed;

    public c_2(int count, FlowCollector downstream) {
        this.count = count;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (consumed >= count) {
            throw new AbortFlowException(this);
        }
        consumed++;
        Object r = downstream.emit(value, continuation);
        if (consumed < count || r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
        }
        throw new AbortFlowException(this);
    }
}
