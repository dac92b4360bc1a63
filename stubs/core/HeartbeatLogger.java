// Stand-in for the Facebook SDK's login logger: keeps the heartbeats it logs.
package core;

import android.os.Bundle;

public class HeartbeatLogger extends EventLogger {
    public void log(Bundle parameters, String name) {
        logEvent(name, parameters);
    }
}
