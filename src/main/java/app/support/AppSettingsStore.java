/*
 * Keeps one process-wide map from app id to AppSettings. Both methods lock on the class, so writes
 * made on one thread are seen by reads on another. Storing null is allowed and reads back as null,
 * the same as an id that was never stored.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

/** The settings known for each app id. */
public final class AppSettingsStore {
    private static final Map<String, AppSettings> settings = new HashMap<>();

    private AppSettingsStore() {
    }

    /** Stores the settings of appId, replacing any before. */
    public static synchronized void putSettings(String appId, AppSettings value) {
        settings.put(appId, value);
    }

    /** The settings stored for appId, or null. */
    public static synchronized AppSettings getSettings(String appId) {
        return settings.get(appId);
    }
}
