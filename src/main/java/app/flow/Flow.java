/*
 * Source of values, delivered to a FlowCollector through the suspending collect method.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
