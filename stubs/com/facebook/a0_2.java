// Stand-in for a Facebook SDK receiver of i0_2 items: keeps each item it is handed.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class a0_2 {
    /** Items received, in order. */
    public final List<i0_2> received = new ArrayList<>();

    public void a(i0_2 item) {
        received.add(item);
    }
}
