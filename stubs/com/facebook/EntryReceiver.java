// Stand-in for a Facebook SDK receiver of Entry items: keeps each item it is handed.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class EntryReceiver {
    /** Items received, in order. */
    public final List<Entry> received = new ArrayList<>();

    public void receive(Entry item) {
        received.add(item);
    }
}
