/*
 * Robolectric tests of EventFlushTask against SessionState's static session. Each event starts or
 * extends a session, logs the whole seconds since sessionStartTime, schedules a flush and saves
 * the session times. Setup resets the static state, fixes the start time at 10000 ms and removes
 * stored settings so the default flush delay applies.
 */
package app.events;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import app.support.*;

import com.facebook.FacebookSdk;
import com.game.AppActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventFlushTaskTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        if (SessionState.scheduledFlush != null) SessionState.scheduledFlush.cancel(false);
        SessionState.scheduledFlush = null;
        SessionState.currentSession = null;
        SessionState.activeCount.set(0);
        SessionState.sessionStartTime = 10000;
        AppSettingsStore.putSettings(FacebookSdk.getApplicationId(), null);
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(SessionState.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void eventStartsSessionSchedulesFlushLogsAndSaves() {
        // 75500 - 10000 is 65500 ms, logged as 65 s because only whole seconds are kept.
        new EventFlushTask(75500, "open").run();
        assertEquals("open after 65 s", lastLog());
        new EventFlushTask(80000, "buy").run();
        assertEquals(75500, SessionState.currentSession.startTime);
        assertEquals(80000, SessionState.currentSession.lastEventTime);
        // Without settings the flush is about 60 s away, checked within 5 s.
        assertEquals(60, SessionState.scheduledFlush.getDelay(TimeUnit.SECONDS), 5);
        // The session times are also saved to SharedPreferences.
        SharedPreferences saved = FacebookSdk.getApplicationContext().getSharedPreferences(SessionInfo.PREFS, 0);
        assertEquals(75500, saved.getLong("startTime", 0));
        assertEquals(80000, saved.getLong("lastEventTime", 0));
    }

    @Test
    public void settingsIntervalFlushEndsTheIdleSession() throws Exception {
        AppSettingsStore.putSettings(FacebookSdk.getApplicationId(), new AppSettings(0));
        new EventFlushTask(75500, "a").run();
        // Waiting for an empty job on the same executor gives the zero-second flush time to run
        // before the check.
        SessionState.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertNull(SessionState.currentSession);
    }

    @Test
    public void noFlushWhileActiveAndZeroStartLogsZero() {
        SessionState.activeCount.set(1);
        SessionState.sessionStartTime = 0;
        new EventFlushTask(75500, "b").run();
        // While one activity is active, no flush is scheduled.
        assertNull(SessionState.scheduledFlush);
        // A start time of 0 logs 0 s, not the 75 s the difference would give.
        assertEquals("b after 0 s", lastLog());
    }
}
