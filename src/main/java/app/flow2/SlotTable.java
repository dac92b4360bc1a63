/*
 * Abstract holder of a FlowSlot array with index and size counters.
 */
package app.flow2;

public abstract class SlotTable {
    public int index;
    public FlowSlot[] slots;
    public int size;
}
