// Stand-in for a Facebook SDK listener on a ListenerStore: keeps each store it is notified with.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class StoreListener {
    /** Stores this listener was notified with, in order. */
    public final List<ListenerStore> notified = new ArrayList<>();

    public void onChanged(ListenerStore store) {
        notified.add(store);
    }
}
