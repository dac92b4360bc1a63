// Stand-in for the Facebook SDK's event sender: keeps what it is given to send (no network).
package gateway;

import java.util.ArrayList;
import java.util.List;

public final class RemoteEvents {
    public static final Sender sender = new Sender();

    public record Sent(EventType type, String appId, List<?> events) {
    }

    public static final class Sender {
        public final List<Sent> sent = new ArrayList<>();

        public synchronized void send(EventType type, String appId, List<?> events) {
            sent.add(new Sent(type, appId, events));
        }
    }
}
