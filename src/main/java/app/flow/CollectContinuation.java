/*
 * Continuation for a suspended CollectFlow.collect, holding the resume value, the state label and
 * a FlowOwner. invokeSuspend sets label's sign bit and calls collect again with a null collector
 * and this continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import flow2.FlowOwner;

public final class CollectContinuation extends ContinuationImpl {
    public final CollectFlow flow;

    public Object result;
    public int label;
    public FlowOwner owner;

    public CollectContinuation(CollectFlow flow, Continuation continuation) {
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
