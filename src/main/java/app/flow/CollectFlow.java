/*
 * Limits a flow to its first count values. collect wraps the downstream collector in a
 * TakeCollector and collects the upstream into it. Once the limit is reached, that collector
 * throws an AbortFlowException naming itself; collect catches it, so the upstream stops and
 * collect returns normally. collect is a hand-built suspend state machine whose label records
 * where to resume.
 */
package app.flow;

import app.flow2.AbortFlowException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Passes on the first count values of its upstream, then stops collecting it.
 */
public final class CollectFlow implements Flow {
    public final Flow upstream;
    public final int count;

    /**
     * count is not checked. With 0 or less, the first upstream value aborts before reaching the
     * collector. With 2 and an upstream of a, b, c, the collector receives a and b and the
     * upstream is stopped at c.
     */
    public CollectFlow(Flow upstream, int count) {
        this.upstream = upstream;
        this.count = count;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        CollectContinuation c;
        // A CollectContinuation with the sign bit set in its label is this call being resumed, so
        // the bit is cleared and its saved state is reused. Any other continuation starts a fresh
        // run wrapped around it.
        if (continuation instanceof CollectContinuation
                && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (CollectContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new CollectContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (c.label) {
                case 0:
                    // The owned collector is kept so a resumed abort can be told from others.
                    c.owner = new TakeCollector(count, collector);
                    c.label = 1;
                    if (upstream.collect((TakeCollector) c.owner, c) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(c.result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (AbortFlowException e) {
            // Only the abort thrown by this call's own TakeCollector ends the call quietly. An
            // abort from another take operator, further up or down the chain, is rethrown so that
            // it reaches its own owner.
            if (e.collector != c.owner) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
