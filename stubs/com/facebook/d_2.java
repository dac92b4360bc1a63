// Stand-in for a Facebook SDK listener on an h0_2 store: keeps each store it is notified with.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    /** Stores this listener was notified with, in order. */
    public final List<h0_2> notified = new ArrayList<>();

    public void a(h0_2 store) {
        notified.add(store);
    }
}
