/*
 * Records an app event against the current session. It creates the session on first use, stamps
 * the event time, and schedules a delayed flush when the active count is zero or below. It then
 * logs the seconds since session start with the event name and saves the session. The run method
 * reads and writes shared SessionState fields, so each run that schedules a flush replaces
 * scheduledFlush. Any throwable is handed to CrashGuard instead of escaping the executor.
 */
package app.events;

import androidx.activity.KindRunnable;

import com.facebook.FacebookSdk;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import crashguard.CrashGuard;
import app.support.AppSettings;
import app.support.AppSettingsStore;

public final class EventFlushTask implements Runnable {
    public final long timestamp;
    public final String eventName;

    public EventFlushTask(final long timestamp, final String eventName) {
        this.timestamp = timestamp;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // When CrashGuard.isCrashing reports true for this task, the task does nothing at all.
        if (CrashGuard.isCrashing(this)) {
            return;
        }

        try {
            String tag = SessionState.TAG;
            if (SessionState.currentSession == null) {
                SessionState.currentSession = new SessionInfo(this.timestamp, null);
            }
            SessionInfo sessionInfo = SessionState.currentSession;

            if (sessionInfo != null) {
                sessionInfo.lastEventTime = this.timestamp;
            }

            // A flush is scheduled only while the active count is zero or below. Holding the lock
            // keeps the executor read and the scheduledFlush write together.
            if (SessionState.activeCount.get() <= 0) {
                KindRunnable runnable = new KindRunnable(this, 7);
                synchronized (SessionState.lock) {
                    ScheduledExecutorService executor = SessionState.executor;
                    AppSettings settings = AppSettingsStore.getSettings(FacebookSdk.getApplicationId());
                    // The interval is 60 seconds when no settings exist for the application id;
                    // otherwise the settings value is used, in seconds.
                    int flushInterval = 60;
                    if (settings != null) {
                        flushInterval = settings.flushInterval;
                    }
                    SessionState.scheduledFlush = executor.schedule(
                            runnable,
                            flushInterval,
                            TimeUnit.SECONDS
                    );
                }
            }

            long startTime = SessionState.sessionStartTime;
            // Integer division turns the millisecond gap into whole seconds. A start of 10000 and
            // a timestamp of 75500 give 65. A start time of 0 or below gives 0.
            long elapsedSeconds = startTime > 0 ? (this.timestamp - startTime) / 1000 : 0L;
            SessionLogger.logElapsed(elapsedSeconds, this.eventName);

            SessionInfo oldSession = SessionState.currentSession;
            if (oldSession != null) {
                oldSession.save();
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
        }
    }
}
