/*
 * Continuation for a suspended SharedFlow.collect, keeping the resume value, the state label, the
 * collector and an upstream flow. invokeSuspend sets label's sign bit and calls collect again with
 * a null collector.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SharedCollectContinuation extends ContinuationImpl {
    public final SharedFlow flow;

    public Object result;
    public int label;
    public FlowCollector collector;
    public SharedFlow upstream;

    public SharedCollectContinuation(SharedFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
