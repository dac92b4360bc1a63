// Stand-in for the Facebook SDK's internal app-events logger and its flush setting.
package core;

import android.content.Context;

public final class SettingsHolder {
    public static final Flush companion = new Flush();
    /** One logger for the app, as events go to one queue. */
    private static final EventLogger shared = new EventLogger();

    public final Context context;
    public final EventLogger logger = shared;

    public SettingsHolder(Context context) {
        this.context = context;
    }

    /** The flush behaviour: 0 automatic, 2 explicit only. */
    public static final class Flush {
        public volatile int behavior;

        public int getFlushBehavior() {
            return behavior;
        }
    }
}
