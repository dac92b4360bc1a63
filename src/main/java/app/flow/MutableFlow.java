/*
 * Combines Flow and FlowCollector, so one object can both be collected from and take emitted
 * values.
 */
package app.flow;

public interface MutableFlow extends Flow, FlowCollector {
}
