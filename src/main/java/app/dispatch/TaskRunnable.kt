/*
 * Runs one of many small deferred jobs chosen by an integer kind, so one Runnable type can be
 * posted to handlers, executors, timers and coroutine queues. Each kind fixes what target and
 * payload must hold, and run casts them to those types, so a mismatched pair fails with
 * ClassCastException. Every branch from kind 6 to 20 first asks CrashGuard whether this instance
 * is crashing, does nothing if so, and otherwise hands any Throwable to CrashGuard.handleThrowable
 * instead of letting it escape. The other branches handle bottom-sheet display, billing timeouts
 * and purchase callbacks, draining a worker queue, and Cocos2d-x callbacks; kinds with no branch,
 * such as 1 and 9, reach the final text-insert branch.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import app.billing.BillingManager
import app.syderio.IapChecker
import billingapi.BillingClient
import billingapi.BillingResponseCodes
import billingapi.BillingResult
import billingapi.PurchaseReceiver
import billinglog.BillingEvents
import codeless.TextInputObserver
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import core.AccessTokenAppIdPair
import core.AppEvent
import core.BackgroundJob
import core.EventBatch
import core.EventFlusher
import core.EventLogger
import core.EventStore
import core.FlushReason
import core.HeartbeatLogger
import core.SettingsHolder
import crashguard.CrashGuard
import dispatchqueue.WorkerQueue
import gateway.EventType
import gateway.RemoteEvents
import indexing.IndexingScheduler
import org.cocos2dx.lib.Cocos2dxDownloader
import org.cocos2dx.lib.Cocos2dxEditBoxHelper
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import support.TaskSupport
import tokens.AccessTokens
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * The kind picks the branch in run; target and payload carry that branch's arguments. Payload is
 * mutable because kind 21 replaces it with each next task taken from the queue, so a re-dispatched
 * instance resumes with the task that has not run yet.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    var payload: Any?
) : Runnable {
    /**
     * Only reorders the arguments so callers can pass payload first and kind last; both forms
     * build the same object.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(kind, target, payload)

    @OptIn(InternalCoroutinesApi::class)
    override fun run() {
        // Counts tasks run in one pass; only kind 21 reads it, to give the thread back after 16
        // tasks.
        var index = 0
        when (this.kind) {
            0 -> {
                // The target must be a SheetHost and the payload a SheetState; the host's pending
                // task is cleared at the end whether or not the sheet is shown.
                val sheetHost = target as SheetHost
                val dialog = sheetHost.dialog
                if (dialog != null) {
                    // A missing dialog or behavior skips this call without stopping the rest of
                    // the branch.
                    val behavior = dialog.behavior
                    if (behavior != null) {
                        behavior.e()
                    }
                }
                val sheet = sheetHost.sheet
                // A null window token means the sheet view is not attached to a window, so no
                // state is shown or recorded.
                if (sheet != null && sheet.windowToken != null) {
                    val state = this.payload as SheetState

                    // A state already showing is taken as is; one with an anchor is shown first
                    // with zero offsets and both flags false; a state with neither stays inactive
                    // and activeState keeps its old value.
                    val isStateMatching = if (state.isShowing()) {
                        true
                    } else if (state.anchor != null) {
                        state.show(0, 0, false, false)
                        true
                    } else {
                        false
                    }

                    if (isStateMatching) {
                        sheetHost.activeState = state
                    }
                }
                // Cleared on every path through this branch so the host can post a new task later.
                sheetHost.pendingTask = null
                return
            }
            // Reports a service timeout for a product-details request: the failure is logged with
            // fixed codes, then the manager gets the timeout result and an empty list, so its
            // callback always receives a list.
            2 -> {
                val billingClient = payload as BillingClient
                val billingManager = target as BillingManager
                val logger = billingClient.logger

                val internalBillingResult = BillingResponseCodes.SERVICE_TIMEOUT
                // The log entry is written before the callback so it exists even if the callback
                // throws.
                logger.log(BillingEvents.failure(24, 7, internalBillingResult))

                billingManager.handleProductDetails(
                    internalBillingResult,
                    ArrayList<Any?>()
                )
                return
            }
            // Same timeout path as kind 2, but with a different second log code and a different
            // receiver type.
            3 -> {
                val billingClient = payload as BillingClient
                val billingManager = target as com.appsflyer.internal.b_2
                val logger = billingClient.logger

                val internalBillingResult = BillingResponseCodes.SERVICE_TIMEOUT
                logger.log(BillingEvents.failure(24, 9, internalBillingResult))

                billingManager.a(internalBillingResult, zzu.zzk())
                return
            }
            // Watchdog for a billing future: if it is still running it is cancelled with
            // interruption and the optional callback runs; a future that already finished or was
            // cancelled is left alone and no callback runs.
            4 -> {
                val task = payload as Future<*>
                val onCancelTask = target as Runnable?
                if (!task.isDone && !task.isCancelled) {
                    // Passing true interrupts the worker thread if the task has started, not just
                    // a task still waiting.
                    task.cancel(true)
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!")
                    if (onCancelTask != null) {
                        onCancelTask.run()
                    }
                    return
                }
                return
            }
            // Delivers a billing result to the purchase listener held by the client's broadcast
            // manager, with a null purchase list.
            5 -> {
                val billingClient = payload as BillingClient
                val billingResult = target as BillingResult
                val listener = (billingClient.broadcastManager.value as PurchaseReceiver).listener
                // The listener is read again after the null check, so a listener swapped or
                // removed between the two reads is not covered by the check.
                if (listener != null) {
                    val safeListener = (billingClient.broadcastManager.value as PurchaseReceiver).listener
                    safeListener.onPurchasesUpdated(billingResult, null)
                    return
                } else {
                    zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager")
                    return
                }
            }
            6 -> {
                // Clears the access token cache after TaskSupport.prepare runs on the target; the
                // target is not cast and may be any object.
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        val accessTokenCache = payload as com.facebook.AccessTokenCache
                        TaskSupport.prepare(this.target)
                        accessTokenCache.clear()
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            7 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // The payload must be a Context and the target a String; both are handed
                        // to the SDK initializer as they are.
                        com.facebook.FacebookSdk.sdkInitialize(payload as Context, this.target as String)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            // The target is the store object; the payload is a list of pairs, each pairing a
            // receiver with the entry it should get.
            8 -> {
                val eventStore = target
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        val unmodifiableList = payload as ArrayList<Pair<*, *>>
                        // All entries are delivered before any listener runs, so listeners see the
                        // store after the whole batch; an exception partway stops both the
                        // remaining entries and all listener calls.
                        for (adEntry in unmodifiableList) {
                            (adEntry.first as com.facebook.EntryReceiver).receive(adEntry.second as com.facebook.Entry)
                        }
                        val listenerList = (eventStore as com.facebook.ListenerStore).listeners
                        for (listener in listenerList) {
                            listener.onChanged(eventStore)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            // Adds one app event to the shared collection, then either flushes at once on the size
            // threshold or makes sure a timed flush is pending.
            10 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        val eventCollection = EventFlusher.eventCollection()
                        val appId = payload as AccessTokenAppIdPair
                        val request = target as AppEvent

                        // Locking on the collection keeps this add from racing other threads that
                        // read or drain it; if eventsFor returns null the event is dropped without
                        // error.
                        synchronized(eventCollection) {
                            eventCollection.eventsFor(appId)?.addEvent(request)
                        }

                        // When the flush behaviour is 2, the size check is skipped and only the timed
                        // flush below applies.
                        if (SettingsHolder.companion.getFlushBehavior() != 2) {
                            val eventCount = EventFlusher.eventCollection().eventCount()

                            // Stays 0 if CrashGuard blocks or the read throws, and then any
                            // non-empty collection triggers an immediate flush.
                            var flushThreshold = 0
                            if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                                try {
                                    flushThreshold = EventFlusher.eventThreshold
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(EventFlusher::class.java, th)
                                }
                            }

                            // Strictly greater: with a threshold of 100, the 100th event waits for
                            // the timer and the 101st flushes. The early return skips timer setup,
                            // because the flush has already sent the events.
                            if (eventCount > flushThreshold) {
                                EventFlusher.flushAndWait(FlushReason.EVENT_THRESHOLD)
                                return
                            }
                        }

                        // A non-null future means a timed flush is already pending, so no second
                        // one is queued.
                        val scheduledFlush: ScheduledFuture<*>? = if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                            try {
                                EventFlusher.scheduledFlush
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(EventFlusher::class.java, th)
                                null
                            }
                        } else {
                            null
                        }

                        // 尚未安排定时刷新时，15 秒后执行一次
                        if (scheduledFlush == null) {
                            val executor: ScheduledExecutorService? = if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                                try {
                                    EventFlusher.executor
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(EventFlusher::class.java, th)
                                    null
                                }
                            } else {
                                null
                            }
                            var flushRunnable: Runnable? = null
                            if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                                try {
                                    flushRunnable = EventFlusher.flushRunnable
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(EventFlusher::class.java, th)
                                }
                            }
                            // If the executor read was blocked or failed, executor is null and the
                            // not-null assertion throws; the outer catch then reports it against
                            // this instance.
                            val future = executor!!.schedule(flushRunnable, 15, TimeUnit.SECONDS)
                            if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                                try {
                                    // Storing the future is what makes the null check above skip
                                    // scheduling on the next call, until something clears the
                                    // field.
                                    EventFlusher.scheduledFlush = future
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(EventFlusher::class.java, th)
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            11 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // The payload is the app id pair and the target the batch; both go
                        // straight to EventStore.
                        EventStore.persistEvents(payload as AccessTokenAppIdPair, target as EventBatch)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            12 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // Collects one Int flag per class found on the classpath; classes and
                        // names are matched by index, so both arrays must keep the same order and
                        // length.
                        val parameters = Bundle()
                        val classes = arrayOf(
                            "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                            "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks",
                            "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                            "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"
                        )
                        val names = arrayOf(
                            "core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included",
                            "messenger_lib_included", "applinks_lib_included", "marketing_lib_included",
                            "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included",
                            "billing_service_lib_included"
                        )
                        var bitmask = 0
                        for (i in classes.indices) {
                            try {
                                Class.forName(classes[i])
                                // Bit i marks class i; for example, if only the first class and
                                // the tenth are present, the mask is 1 + 512 = 513.
                                bitmask = bitmask or (1 shl i)
                                parameters.putInt(names[i], 1)
                            } catch (e: ClassNotFoundException) {
                                // 未包含该组件，跳过
                            }
                        }
                        val preferences = (payload as Context).getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The SDK event is logged only when the mask differs from the stored one,
                        // and the mask is saved before logging, so a logging failure is not
                        // retried on later runs. A missing key reads as 0, so an app with none of
                        // these classes logs nothing.
                        if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                            preferences.edit().putInt("kitsBitmask", bitmask).apply()
                            (target as EventLogger).logSdkEvent("fb_sdk_initialize", parameters)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            13 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // Targets that are not EditText are ignored without error; the observer is
                        // attached only to text fields.
                        if (target is EditText) {
                            val observer = payload as TextInputObserver
                            val view = target as View

                            // This inner guard checks the observer class, so an observer failure
                            // is reported under that class and not under this task.
                            if (!CrashGuard.isCrashing(TextInputObserver::class.java)) {
                                try {
                                    observer.observe(view)
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(TextInputObserver::class.java, th)
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            14 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // A new SettingsHolder is built from the application context on every run;
                        // the payload is the event name and the target its parameters.
                        val context = com.facebook.FacebookSdk.getApplicationContext()
                        SettingsHolder(context).logger.logEvent(payload as String, target as Bundle)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            15 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // Restarts the indexing timer: the old timer is cancelled, the saved
                        // digest is reset, and a new timer runs the target task now and every 1000
                        // ms.
                        try {
                            val ref = payload as IndexingScheduler
                            val timer = if (CrashGuard.isCrashing(IndexingScheduler::class.java)) {
                                null
                            } else try {
                                ref.timer
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(IndexingScheduler::class.java, th)
                                null
                            }
                            if (timer != null) {
                                timer.cancel()
                            }
                            if (!CrashGuard.isCrashing(IndexingScheduler::class.java)) {
                                try {
                                    // Resetting the digest means the next kind 16 run cannot match
                                    // an earlier upload, so the first payload after a restart is
                                    // always sent.
                                    ref.previousDigest = null
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(IndexingScheduler::class.java, th)
                                }
                            }
                            val newTimer = Timer()
                            // java.util.Timer rejects a TimerTask that was scheduled before with
                            // IllegalStateException; the inner catch then logs it, and ref.timer
                            // stays as it was.
                            newTimer.scheduleAtFixedRate(this.target as TimerTask, 0L, 1000L)
                            if (!CrashGuard.isCrashing(IndexingScheduler::class.java)) {
                                try {
                                    // Saved so the next restart can cancel this timer; if the
                                    // write fails, the new timer keeps running with no reference
                                    // to it.
                                    ref.timer = newTimer
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(IndexingScheduler::class.java, th)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(IndexingScheduler.tag(), "Error scheduling indexing job", e)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            16 -> {
                // The target is the string to index and the payload the IndexingScheduler; the MD5
                // hash of the string lets an unchanged string skip the upload.
                val key = target
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        val bytes = (key as String).toByteArray(Charsets.UTF_8)
                        var hashString: String? = null

                        // 不支持 MD5 时 hashString 保持为 null
                        val digest = try {
                            java.security.MessageDigest.getInstance("MD5")
                        } catch (e: java.security.NoSuchAlgorithmException) {
                            null
                        }

                        if (digest != null) {
                            digest.update(bytes)
                            val digestBytes = digest.digest()
                            val hexBuilder = StringBuilder()

                            // 按照 byte 遍历计算 hex
                            for (b in digestBytes) {
                                // Masking with 0x0F after the shift drops the sign bits of a
                                // negative byte: byte 0xA3 is -93 as an Int, gives a then 3, so
                                // the text is always two lowercase hex digits per byte.
                                hexBuilder.append(Integer.toHexString((b.toInt() shr 4) and 0x0F))
                                hexBuilder.append(Integer.toHexString(b.toInt() and 0x0F))
                            }
                            hashString = hexBuilder.toString()
                        }

                        // Read before the dedupe check, though it is only used if a request is
                        // built.
                        val accessToken = AccessTokens.current()

                        // hash 与上次上传的一致时不再上传
                        if (hashString != null) {
                            val scheduler = payload as IndexingScheduler
                            var previousDigest: Any? = null
                            if (!CrashGuard.isCrashing(IndexingScheduler::class.java)) {
                                try {
                                    previousDigest = scheduler.previousDigest
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(IndexingScheduler::class.java, th)
                                }
                            }
                            // Returns from run before building a request; the scheduler's
                            // processRequest is what receives the new hash with the request.
                            if (hashString == previousDigest) {
                                return
                            }
                        }

                        val request = com.facebook.IndexingRequest.create(key, accessToken, com.facebook.FacebookSdk.getApplicationId())
                        (payload as IndexingScheduler).processRequest(request, hashString)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            17 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // Works on a snapshot: the items set is copied into a list before
                        // processing, so changes to the set during processing do not affect this
                        // run.
                        val handler = payload as IapChecker
                        var collection: CopyOnWriteArraySet<*>? = null
                        if (!CrashGuard.isCrashing(IapChecker::class.java)) {
                            try {
                                collection = handler.items
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(IapChecker::class.java, th)
                            }
                        }
                        val list = ArrayList<Any?>(collection)
                        val runnable = target as Runnable
                        if (!CrashGuard.isCrashing(IapChecker::class.java)) {
                            try {
                                // The target Runnable is passed along; it is up to the checker
                                // when or whether it runs.
                                handler.process(list, runnable)
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(IapChecker::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            18 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        val appId = payload as String
                        // The single event is wrapped in a one-element list because the sender
                        // takes a list.
                        val list = listOf(target as AppEvent)

                        if (!CrashGuard.isCrashing(RemoteEvents::class.java)) {
                            try {
                                RemoteEvents.sender.send(EventType.CUSTOM_APP_EVENTS, appId, list)
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(RemoteEvents::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            19 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        BackgroundJob.execute()
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            20 -> {
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        // The target is the login logger and the payload the parameters for a
                        // heartbeat event.
                        val loginLogger = this.target as com.facebook.login.LoginLogger
                        var heartbeatLogger: HeartbeatLogger? = null
                        if (!CrashGuard.isCrashing(com.facebook.login.LoginLogger::class.java)) {
                            try {
                                heartbeatLogger = loginLogger.heartbeatLogger
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(com.facebook.login.LoginLogger::class.java, th)
                            }
                        }
                        // If the heartbeat logger could not be read it is null here and the
                        // assertion throws, which the catch below reports against this instance.
                        heartbeatLogger!!.log(payload as Bundle, "fb_mobile_login_heartbeat")
                        return
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(this, th)
                    }
                    return
                }
                return
            }
            21 -> {
                // Drains a worker queue on one thread: runs the payload task, takes the next one,
                // and stops when the queue is empty.
                var queue: WorkerQueue
                // 连续执行 16 个任务后，如需派发则交还给调度器
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (th: Throwable) {
                        // A failing task is reported to the coroutine exception handler and does
                        // not stop the loop.
                        handleCoroutineException(EmptyCoroutineContext, th)
                    }
                    queue = target as WorkerQueue
                    // An empty queue ends the run without re-dispatching; whoever enqueues the
                    // next task must dispatch again.
                    val next = queue.nextTask() ?: return
                    payload = next
                } while (++index < 16 || !queue.dispatcher.isDispatchNeeded())
                // This same instance is dispatched again, and its payload already holds the next
                // task, so no task is lost or run twice.
                queue.dispatcher.dispatch(queue, this)
                return
            }
            22 -> {
                val downloader: Cocos2dxDownloader = (target as org.cocos2dx.lib.DownloadTask).downloader
                // Reports the download as finished with -1 and the payload text as the message,
                // passing null as the last argument.
                downloader.onFinish(downloader._id, -1, payload as String, null)
                return
            }
            23 -> {
                // Forwards the edit box's current text, converted to a String, together with the
                // box id taken from the watcher.
                Cocos2dxEditBoxHelper.__editBoxEditingChanged(
                    (target as org.cocos2dx.lib.EditBoxTextWatcher).editBox.id,
                    (payload as CharSequence).toString()
                )
                return
            }
            else -> {
                (target as Cocos2dxGLSurfaceView).mCocos2dxRenderer.handleInsertText(payload as String)
                // The renderer inserts the payload text; every kind with no branch of its own ends
                // here, so the target must then be a Cocos2dxGLSurfaceView.
                return
            }
        }
    }
}
