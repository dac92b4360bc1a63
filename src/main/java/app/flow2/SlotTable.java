package app.flow2;

import app.flow2.c_2;

/**
 * No logic here; nothing checks index or size against slots.length.
 */
public abstract class SlotTable {
    public int index;
    public c_2[] slots;
    public int size;
}
