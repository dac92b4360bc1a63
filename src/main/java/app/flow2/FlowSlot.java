package app.flow2;

/**
 * One collector's slot in a SlotTable.
 */
public abstract class FlowSlot {
}
