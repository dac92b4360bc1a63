// Stand-in for a Facebook SDK store whose listeners (StoreListener) are told when it changes.
package com.facebook;

import java.util.ArrayList;

public final class ListenerStore {
    /** Listeners to notify. */
    public final ArrayList<StoreListener> listeners = new ArrayList<>();
}
