// Stand-in for a Facebook SDK store whose listeners (d_2) are told when it changes.
package com.facebook;

import java.util.ArrayList;

public final class h0_2 {
    /** Listeners to notify. */
    public final ArrayList<d_2> d = new ArrayList<>();
}
