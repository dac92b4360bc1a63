/*
 * Keeps a list of who is collecting a shared upstream. collect adds the collector to subscribers,
 * collects the upstream straight into that same collector, and removes it once the upstream
 * completes or fails. Other code can read subscribers at any time, because the copy-on-write list
 * gives readers a snapshot without locking. collect is a suspend state machine, and label 1 is the
 * resume after the upstream suspended.
 */
package app.flow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Subscribes each collector to its upstream; subscribers lists the collectors collecting now.
 */
public final class SharedFlow implements Flow {
    public final Flow upstream;
    public final List<FlowCollector> subscribers = new CopyOnWriteArrayList<>();

    public SharedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        SharedCollectContinuation c;
        if (continuation instanceof SharedCollectContinuation
                && (((SharedCollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (SharedCollectContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new SharedCollectContinuation(this, continuation);
        }
        try {
            switch (c.label) {
                case 0:
                    c.collector = collector;
                    c.upstream = this;
                    // The collector is added before collecting starts, so it is listed for the
                    // whole time the upstream may emit to it.
                    subscribers.add(collector);
                    c.label = 1;
                    if (upstream.collect(collector, c) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(c.result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable t) {
            // remove drops only the first equal entry, so a collector that is collecting twice
            // stays listed until both calls have ended.
            subscribers.remove(c.collector);
            throw t;
        }
        // Still subscribed while suspended; unsubscribed once upstream ends or fails.
        c.upstream.subscribers.remove(c.collector);
        return Unit.INSTANCE;
    }
}
