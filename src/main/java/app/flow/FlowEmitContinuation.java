/*
 * Continuation for a suspended SavedFlow.emit, holding the resume value, the state label, a saved
 * state and a source flow. invokeSuspend sets label's sign bit and calls emit again with null.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final SavedFlow flow;

    public Object result;
    public int label;
    public Object savedState;
    public SavedFlow sourceFlow;

    public FlowEmitContinuation(SavedFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
