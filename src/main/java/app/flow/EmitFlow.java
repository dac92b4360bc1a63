/*
 * Forwards each value to downstream and afterwards adds one to count, so count tells how many
 * values downstream took without failing. emit is a suspend state machine: label 0 forwards the
 * value and may suspend, and label 1 is the resume, which rethrows downstream's failure before
 * counting.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Hands each value on to downstream and counts the values downstream has taken.
 */
public final class EmitFlow implements FlowCollector {
    public final FlowCollector downstream;
    public int count;

    public EmitFlow(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        EmitContinuation c;
        if (continuation instanceof EmitContinuation
                && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (EmitContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new EmitContinuation(this, continuation);
        }
        switch (c.label) {
            case 0:
                // Kept in the continuation so the count is added to this collector whether the
                // emit finished at once or after resuming.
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
        // Reached only after downstream returned or resumed with success. A failure throws first
        // and leaves count unchanged.
        c.sourceFlow.count++;
        return Unit.INSTANCE;
    }
}
