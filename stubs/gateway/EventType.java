// Stand-in for the Facebook SDK's kinds of events sent to the server.
package gateway;

public enum EventType {
    CUSTOM_APP_EVENTS
}
