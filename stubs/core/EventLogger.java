// Stand-in for the Facebook SDK's app-events logger: keeps what it logs (no network).
package core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    /** Names and parameters logged, in order. */
    public final List<String> names = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public synchronized void logEvent(String name, Bundle parameters) {
        names.add(name);
        params.add(parameters);
    }

    public void logSdkEvent(String name, Bundle parameters) {
        logEvent(name, parameters);
    }
}
