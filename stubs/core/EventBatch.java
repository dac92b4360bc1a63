// Stand-in for the Facebook SDK's pending events of one app.
package core;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {
    public final List<AppEvent> events = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }
}
