// Stand-in for the Facebook SDK's login logger: holds the logger of its heartbeats.
package com.facebook.login;

import core.HeartbeatLogger;

public final class LoginLogger {
    public final HeartbeatLogger heartbeatLogger = new HeartbeatLogger();
}
