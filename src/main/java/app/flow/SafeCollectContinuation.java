/*
 * Continuation for a suspended SafeFlow.collect. Between suspensions it keeps the resume value,
 * the state label, the collector, a SafeBuffer, an Activatable job, a saved value and a source
 * flow. invokeSuspend sets label's sign bit and calls collect again with a null collector.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.model.Activatable;

public final class SafeCollectContinuation extends ContinuationImpl {
    public final SafeFlow flow;

    public Object result;
    public int label;
    public FlowCollector collector;
    public SafeBuffer buffer;
    public Activatable job;
    public Object savedValue;
    public SafeFlow sourceFlow;

    public SafeCollectContinuation(SafeFlow flow, Continuation continuation) {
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
