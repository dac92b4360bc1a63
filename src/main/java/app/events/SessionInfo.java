/*
 * Holds the times of one session and saves them. The constructor starts lastEventTime at
 * startTime, callers move lastEventTime and set endTime as events come in, and save() writes all
 * three values to one SharedPreferences file.
 */
package app.events;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

/**
 * One app-event session: its start, its end once known and the time of its last event, in
 * milliseconds.
 */
public final class SessionInfo {
    /** SharedPreferences file that save() writes. */
    public static final String PREFS = "app.events.session";

    public final long startTime;
    public Long endTime;
    public long lastEventTime;

    public SessionInfo(long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // A new session counts its own start as its latest event until another event is recorded.
        this.lastEventTime = startTime;
    }

    /** Writes this session to the app's SharedPreferences; a missing end is removed. */
    public void save() {
        SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().getSharedPreferences(PREFS, 0).edit()
                .putLong("startTime", startTime)
                .putLong("lastEventTime", lastEventTime);
        // Removing the key keeps an end saved by an earlier session from being read back while
        // this session is still open.
        if (endTime == null) {
            editor.remove("endTime");
        } else {
            editor.putLong("endTime", endTime);
        }
        // apply() changes the in-memory preferences at once and writes them to disk in the
        // background, so save() does not block.
        editor.apply();
    }
}
