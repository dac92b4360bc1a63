// Stand-in for the Facebook SDK's event store: keeps the persisted batches per app (in memory).
package core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventStore {
    public static final Map<AccessTokenAppIdPair, List<EventBatch>> persisted = new HashMap<>();

    public static synchronized void persistEvents(AccessTokenAppIdPair key, EventBatch batch) {
        persisted.computeIfAbsent(key, k -> new ArrayList<>()).add(batch);
    }
}
