/*
 * For each value, decides whether to forward it, forward it and then abort, or abort at once.
 * consumed rises before the forward, so values 1 to count-1 go downstream with the caller's
 * continuation and value count goes with a wrapper. Example with count 3: values 1 and 2 pass,
 * value 3 passes and then the abort is thrown, and any later emit aborts at once.
 */
package app.flow;

import app.flow2.AbortFlowException;
import flow2.FlowOwner;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The collector a CollectFlow owns: passes the first count values downstream, then aborts the
 * upstream with an AbortFlowException that names this collector, also when the last value's emit
 * suspends (then on its resume).
 */
public final class TakeCollector implements FlowCollector, FlowOwner {
    private final int count;
    private final FlowCollector downstream;
    private int consumed;

    public TakeCollector(int count, FlowCollector downstream) {
        this.count = count;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (consumed >= count) {
            throw new AbortFlowException(this);
        }
        if (++consumed < count) {
            return downstream.emit(value, continuation);
        }
        // The last value: if its emit suspends, the upstream resumes into the abort.
        Object r = downstream.emit(value, new Continuation<Object>() {
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            public void resumeWith(Object result) {
                continuation.resumeWith(result instanceof Result.Failure ? result
                        : ResultKt.createFailure(new AbortFlowException(TakeCollector.this)));
            }
        });
        if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
        }
        throw new AbortFlowException(this);
    }
}
