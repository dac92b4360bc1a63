/*
 * Robolectric tests of the TaskRunnable kinds that feed the Facebook event pipeline: event adds
 * with threshold or timed flushes, token and app id changes, persistence, logging, indexing timers
 * and CrashGuard. EventFlusher keeps static state, so setup cancels any scheduled flush, flushes
 * leftovers and clears the last reason. Teardown restores the threshold and removes CrashGuard's
 * mark on EventFlusher. Each test runs a TaskRunnable with a kind and two inputs, then checks
 * where the inputs ended up.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.widget.*;

import app.syderio.IapChecker;
import codeless.TextInputObserver;
import com.facebook.*;
import com.facebook.login.LoginLogger;
import com.game.AppActivity;
import core.*;
import crashguard.CrashGuard;
import gateway.*;
import indexing.IndexingScheduler;
import support.TaskSupport;

import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableEventsTest {
    private final AccessTokenAppIdPair id = new AccessTokenAppIdPair("tok", "app");
    private Context app;

    @Before
    public void start() {
        // Building the activity runs AppActivity.onCreate, which initialises the SDKs these kinds
        // use.
        app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplicationContext();
        // The flush is cancelled before the field is cleared, so a timer left by another test
        // cannot flush into this one.
        if (EventFlusher.scheduledFlush != null) EventFlusher.scheduledFlush.cancel(false);
        EventFlusher.scheduledFlush = null;
        // Flushes leftover events so each test counts from an empty collection.
        EventFlusher.flushAndWait(FlushReason.TIMER);
        EventFlusher.lastReason = null;
    }

    @After
    public void restore() {
        // Resets the threshold to 100 after tests that lower it.
        EventFlusher.eventThreshold = 100;
        // CrashGuard marks are static. Removing EventFlusher lets later tests flush again after
        // the crash-guard test marks it.
        ReflectionHelpers.<Set<Object>>getStaticField(CrashGuard.class, "crashing").remove(EventFlusher.class);
    }

    @Test
    public void addEventFlushesAboveThresholdElseOneTimedFlush() {
        EventFlusher.eventThreshold = 2;
        // With threshold 2, the first event schedules one timed flush about 15 s away.
        new TaskRunnable(id, new AppEvent("a", null), 10).run();
        ScheduledFuture<?> timed = EventFlusher.scheduledFlush;
        assertEquals(15, timed.getDelay(TimeUnit.SECONDS), 3);
        new TaskRunnable(id, new AppEvent("b", null), 10).run();
        // A second event reuses the pending timer instead of scheduling another.
        assertSame(timed, EventFlusher.scheduledFlush);
        assertNull(EventFlusher.lastReason);
        // The third event makes the count 3, above 2, so it flushes at once with all three events
        // for id.
        new TaskRunnable(id, new AppEvent("c", null), 10).run();
        assertEquals(FlushReason.EVENT_THRESHOLD, EventFlusher.lastReason);
        assertEquals(3, EventFlusher.lastFlushed.get(id).size());
    }

    @Test
    public void kindsHandTheirInputsOn() {
        AccessTokenCache cache = new AccessTokenCache();
        cache.token = new AccessToken();
        // Kind 6 clears the cache's token and hands the context to TaskSupport.
        new TaskRunnable(cache, app, 6).run();
        assertNull(cache.token);
        assertSame(app, TaskSupport.prepared);
        String appId = FacebookSdk.getApplicationId();
        new TaskRunnable(app, "42", 7).run();
        assertEquals("42", FacebookSdk.getApplicationId());
        // Restores the real app id so later code and tests see it.
        FacebookSdk.sdkInitialize(app, appId);
        EntryReceiver receiver = new EntryReceiver();
        ListenerStore store = new ListenerStore();
        store.listeners.add(new StoreListener());
        // Kind 8 delivers each (receiver, entry) pair, then notifies every store listener with the
        // store.
        new TaskRunnable(new ArrayList<>(List.of(Pair.create(receiver, new Entry()))), store, 8).run();
        assertEquals(1, receiver.received.size());
        assertEquals(List.of(store), store.listeners.get(0).notified);
        EventBatch batch = new EventBatch();
        new TaskRunnable(id, batch, 11).run();
        assertTrue(EventStore.persisted.get(id).contains(batch));
        Bundle params = new Bundle();
        new TaskRunnable("fb_x", params, 14).run();
        // A fresh SettingsHolder sees fb_x, so kind 14 logs through a logger shared across
        // holders.
        assertTrue(new SettingsHolder(app).logger.names.contains("fb_x"));
        IapChecker checker = new IapChecker();
        checker.items.add("p1");
        int runs = BackgroundJob.runs;
        // Kind 17 gives process a snapshot of items with the kind-19 task as the follow-up. runs
        // is static, so it is compared with its value from before the call.
        new TaskRunnable(checker, new TaskRunnable(19, null, null), 17).run();
        assertEquals(List.of("p1"), checker.checked);
        assertEquals(runs + 1, BackgroundJob.runs);
        AppEvent event = new AppEvent("e", null);
        new TaskRunnable("app", event, 18).run();
        // Kind 18 sends the event for app id "app" as custom app events.
        assertTrue(RemoteEvents.sender.sent.contains(new RemoteEvents.Sent(EventType.CUSTOM_APP_EVENTS, "app", List.of(event))));
        LoginLogger login = new LoginLogger();
        // Kind 20 logs one login heartbeat through the LoginLogger's heartbeat logger.
        new TaskRunnable(params, login, 20).run();
        assertEquals(List.of("fb_mobile_login_heartbeat"), login.heartbeatLogger.names);
    }

    @Test
    public void kitsLoggedOncePerChangeAndOnlyEditTextsObserved() {
        SharedPreferences prefs = app.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
        // commit writes synchronously, so kind 12 reads the new bitmask.
        prefs.edit().putInt("kitsBitmask", 5).commit();
        EventLogger logger = new EventLogger();
        new TaskRunnable(app, logger, 12).run();
        // Running again with the same stored bitmask logs nothing more: one initialise event per
        // change.
        new TaskRunnable(app, logger, 12).run();
        assertEquals(List.of("fb_sdk_initialize"), logger.names);
        TextInputObserver observer = new TextInputObserver();
        EditText edit = new EditText(app);
        new TaskRunnable(observer, new TextView(app), 13).run();
        // Kind 13 observes only EditText views; the plain TextView is ignored.
        new TaskRunnable(observer, edit, 13).run();
        assertEquals(List.of(edit), observer.views);
    }

    @Test
    public void indexingTimerRestartsAndUnchangedDigestIsSkipped() throws Exception {
        IndexingScheduler scheduler = new IndexingScheduler();
        Timer old = new Timer(true);
        scheduler.timer = old;
        scheduler.previousDigest = "900150983cd24fb0d6963f7d28e17f72";
        CountDownLatch ticks = new CountDownLatch(2);
        // Kind 15 cancels the scheduler's old timer, clears previousDigest and schedules the task
        // on a new timer. Two ticks within 5 s show that it repeats.
        new TaskRunnable(scheduler, new TimerTask() {
            public void run() { ticks.countDown(); }
        }, 15).run();
        try {
            assertNull(scheduler.previousDigest);
            assertTrue(ticks.await(5, TimeUnit.SECONDS));
            // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows
            // the old one was stopped.
            assertThrows(IllegalStateException.class, () -> old.schedule(new TimerTask() {
                public void run() { }
            }, 0));
        } finally {
            // Cancels the new timer so its thread does not keep ticking into later tests.
            scheduler.timer.cancel();
        }
        // Kind 16 sends one indexing request per new digest. The second "abc" has the same digest
        // and is skipped.
        new TaskRunnable(scheduler, "abc", 16).run();
        new TaskRunnable(scheduler, "abc", 16).run();
        assertEquals(1, scheduler.requests.size());
        assertEquals(FacebookSdk.getApplicationId(), scheduler.requests.get(0).appId);
        // The stored digest equals the value preset earlier, before kind 15 cleared it.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", scheduler.previousDigest);
    }

    @Test
    public void crashGuardMarksThrowersAndSkipsMarked() {
        // A String payload where kind 10 expects a pair makes run throw. CrashGuard catches it and
        // marks the task.
        TaskRunnable task = new TaskRunnable("not a pair", new AppEvent("a", null), 10);
        task.run();
        assertTrue(CrashGuard.isCrashing(task));
        task.setPayload(id);
        // A marked task does nothing even with a valid payload, so no event is added.
        task.run();
        assertEquals(0, EventFlusher.eventCollection().eventCount());
        TaskRunnable badTimer = new TaskRunnable(new IndexingScheduler(), "not a task", 15);
        // A payload of the wrong type for kind 15 does not get the task marked.
        badTimer.run();
        assertFalse(CrashGuard.isCrashing(badTimer));
        // Marks the EventFlusher class itself. restore removes this mark after the test.
        CrashGuard.handleThrowable(EventFlusher.class, new RuntimeException());
        new TaskRunnable(id, new AppEvent("b", null), 10).run();
        assertEquals(FlushReason.EVENT_THRESHOLD, EventFlusher.lastReason);
    }
}
