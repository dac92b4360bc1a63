/*
 * Continuation for a suspended EmitFlow.emit, holding the resume value, the state label and a
 * source flow. invokeSuspend sets label's sign bit and calls emit again with null.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final EmitFlow flow;

    public Object result;
    public int label;
    public EmitFlow sourceFlow;

    public EmitContinuation(EmitFlow flow, Continuation continuation) {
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
