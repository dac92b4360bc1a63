/*
 * Forwards each value to downstream and records in last the newest value that downstream has
 * taken. emit is a suspend state machine: label 0 forwards the value and may suspend, and label 1
 * is the resume, which rethrows downstream's failure.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Hands each value on to downstream and saves it in last once downstream has taken it.
 */
public final class SavedFlow implements FlowCollector {
    public final FlowCollector downstream;
    public Object last;

    public SavedFlow(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FlowEmitContinuation c;
        if (continuation instanceof FlowEmitContinuation
                && (((FlowEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (FlowEmitContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new FlowEmitContinuation(this, continuation);
        }
        switch (c.label) {
            case 0:
                // The value is saved in the continuation because the path that resumes after
                // suspending reads it from there, not from the parameter.
                c.savedState = value;
                c.sourceFlow = this;
                c.label = 1;
                if (downstream.emit(value, c) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(c.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached only on success, so a value that downstream failed on never replaces last.
        c.sourceFlow.last = c.savedState;
        return Unit.INSTANCE;
    }
}
