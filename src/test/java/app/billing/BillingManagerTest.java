/*
 * Robolectric tests of the billing path, from PurchaseSaver through BillingManager and
 * BillingClient to the game's native callback. Each test builds AppActivity, whose onCreate wires
 * the manager, then swaps in an inline executor for the client. Results are read from standard
 * output, where each native call prints one line. Results posted to the main thread are delivered
 * by idling the main looper. purchase.cf is deleted first, so every test starts with no saved
 * order.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dispatch.TaskRunnable;
import app.sdk.PurchaseSaver;

import billingapi.BillingClient;
import billingapi.BillingResult;
import billingapi.PurchaseReceiver;

import billinglog.BillingEvents;

import callback.ResultCallback;

import com.android.billingclient.api.Purchase;
import com.appsflyer.internal.b_2;
import com.game.AppActivity;
import com.game.common.CommonSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private static final String T = "Timeout communicating with service.";
    private static final String FATAL = "Fatal error during the API action.";
    private static final String NA = "Requested product is not available for purchase.";
    private AppActivity activity;
    private BillingManager m;
    private BillingClient c;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        m = PurchaseSaver.callback;
        c = m.billingClient;
        // With inline execution, client work finishes on the test thread before the looper is
        // idled and the output is read.
        c.executor = new InlineExecutorService();
        new File(CommonSDK.GetSDResPath() + "purchase.cf").delete();
        // Keeps Log.wtf from throwing under Robolectric, so error paths log and carry on.
        ShadowLog.setWtfIsFatal(false);
    }

    /** Runs r, idles the main looper and returns what reached the game, one "(type, result, orderID, consumption)" a line. */
    private String game(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush pushes every printed line into buf before it is read.
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
            // Runs results the code posted to the main thread before capture ends.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(old);
        }
        // Strips the callback name, leaving lines such as "(0, , GPA.1, 1)". trim drops the final
        // line break.
        return buf.toString().replace("nativeCallBackVacResult", "").trim();
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(CommonSDK.GetSDResPath() + name).toPath()), "UTF-8");
    }

    @Test
    public void buyConsumesTheOwnedPurchaseAndCachesDetails() throws Exception {
        // With nothing owned, the first purchase reports code 4 and the unavailable message, with
        // no order id and consumption 0.
        assertEquals("(4, " + NA + ", , 0)", game(() -> PurchaseSaver.purchase("gem")));
        String json = "{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\",\"acknowledged\":false}";
        c.addPurchase(new Purchase(json, "sig"));
        c.productDetailsSupported = false; // a second details query would answer -2
        // A consumed success for GPA.1 shows that the second purchase reused the details cached by
        // the first query instead of asking the client again.
        assertEquals("(0, , GPA.1, 1)", game(() -> PurchaseSaver.purchase("gem")));
        // Consuming the purchase removed it from the client.
        assertTrue(c.purchases.isEmpty());
        // The saved order keeps the purchase JSON unchanged under originalJson.
        assertEquals(json, new JSONObject(read("purchase.cf")).getString("originalJson"));
    }

    @Test
    public void resultsReachTheGame() throws Exception {
        Purchase p = new Purchase("{\"orderId\":\"GPA.2\"}", "");
        // Code 8 with a purchase still sends consumption 0, since only code 0 counts. A null
        // purchase sends an empty order id. \r is dropped so the check holds with either line
        // ending.
        assertEquals("(8, Not owned, GPA.2, 0)\n(3, Down, , 0)", game(() -> {
            ResultCallback.notifyResult(new BillingResult(8, "Not owned"), p);
            ResultCallback.notifyResult(new BillingResult(3, "Down"), null);
        }).replace("\r", ""));
    }

    @Test
    public void errorsReachTheGameWithTheirCodeAndMessage() {
        // Each call below sends exactly one line, and the lines are checked in order. The count
        // check afterwards catches any extra line.
        String[] out = game(() -> {
            m.handleBillingSetup(new BillingResult(3, "Billing unavailable"));
            // A null setup result is reported as code 6 with the fatal-error message. The same
            // holds for null details and null purchase updates.
            m.handleBillingSetup(null);
            m.handleProductDetails(null, null);
            // A successful update with an empty purchase list reports code 4 with the unavailable
            // message.
            m.handlePurchasesUpdated(new BillingResult(0, ""), new ArrayList());
            // Codes 1, 5 and 7 arrive with built-in messages in place of the empty debug text.
            // Code 12 keeps its code but gets the fatal-error message.
            m.handlePurchasesUpdated(new BillingResult(1, ""), null);
            m.handlePurchasesUpdated(new BillingResult(5, ""), null);
            m.handlePurchasesUpdated(new BillingResult(7, ""), null);
            m.handlePurchasesUpdated(new BillingResult(12, ""), null);
            m.handlePurchasesUpdated(null, null);
            c.productDetailsSupported = false;
            PurchaseSaver.purchase("gem");
            // Idled here so the purchase's posted -2 result comes before the line from the setup
            // call that follows.
            shadowOf(Looper.getMainLooper()).idle();
            // After a fresh client with a null listener is swapped in, a successful setup result
            // reports -1 with the not-connected message.
            m.billingClient = new BillingClient(activity, null);
            m.handleBillingSetup(new BillingResult(0, ""));
        }).split("\\R");
        String[] want = {"(3, Billing unavailable, , 0)", "(6, " + FATAL, "(6, " + FATAL, "(4, " + NA,
                "(1, User canceled the purchase., , 0)", "(5, Developer error means that Google Play",
                "(7, The user already owns this item., , 0)", "(12, " + FATAL, "(6, " + FATAL,
                "(-2, Client does not support ProductDetails., , 0)", "(-1, Play Store service is not connected now"};
        assertEquals(want.length, out.length);
        for (int i = 0; i < want.length; i++) {
            // Prefix match, since long messages continue past the text in want; the actual line is
            // shown on failure.
            assertTrue(out[i], out[i].startsWith(want[i]));
        }
    }

    @Test
    public void savedOrderIsKeptUntilTheFileIsGone() throws Exception {
        // The first save writes purchase.cf. The second, with another order, leaves the file
        // unchanged, so an existing file is not overwritten.
        PurchaseSaver.savePaySuccOrder("GPA.3", "{\"orderId\":\"GPA.3\"}", "sig3");
        PurchaseSaver.savePaySuccOrder("GPA.4", "{}", "sig4");
        JSONObject o = new JSONObject(read("purchase.cf"));
        assertEquals("GPA.3", o.getString("orderId"));
        assertEquals("{\"orderId\":\"GPA.3\"}", o.getString("originalJson"));
        assertEquals("sig3", o.getString("signature"));
    }

    @Test
    public void billingLogIsWrittenOnlyWhenEnabled() throws Exception {
        // With logging off nothing is written and the file is not created.
        m.logInfo("t", "off");
        assertFalse(new File(CommonSDK.GetSDResPath() + "billing_log.txt").exists());
        m.logEnabled = true;
        m.logDebug("t", "one");
        m.logError("t", "two");
        // Only the message is written, one per line, with no tag; debug and error both append to
        // the same file.
        assertEquals("one\ntwo\n", read("billing_log.txt"));
    }

    @Test
    public void timeoutsAndPostedResults() {
        String out = game(() -> {
            // Kind 2 with the manager reports code -3 with the timeout message.
            new TaskRunnable(c, m, 2).run();
            // Kind 3 reports -3 with the fatal-error message.
            new TaskRunnable(c, new b_2(m, 1), 3).run();
            // Kind 5 hands the result to the purchases listener, so it reaches the game as a
            // cancel.
            new TaskRunnable(c, new BillingResult(1, ""), 5).run();
            ((PurchaseReceiver) c.broadcastManager.value).listener = null;
            // With the listener cleared, kind 5 only logs a warning under BillingClient and sends
            // nothing, so the output has three lines.
            new TaskRunnable(c, new BillingResult(1, ""), 5).run();
        });
        assertEquals("(-3, " + T + ", , 0)\n(-3, " + FATAL + ", , 0)\n(1, User canceled the purchase., , 0)", out.replace("\r", ""));
        // The client's logger holds exactly two events, and both carry this same -3 result.
        BillingResult t = c.logger.logged.get(0).result();
        assertEquals(List.of(new BillingEvents(24, 7, t), new BillingEvents(24, 9, t)), c.logger.logged);
        assertEquals(-3, t.responseCode);
        assertTrue(ShadowLog.getLogsForTag("BillingClient").get(0).msg.startsWith("No valid listener"));

        FutureTask<Void> running = new FutureTask<>(() -> null);
        FutureTask<Void> done = new FutureTask<>(() -> null);
        done.run();
        int[] ran = {0};
        // Kind 4 cancels a future that is still pending and leaves a finished one uncancelled;
        // across both calls the follow-up runs once in total.
        new TaskRunnable(running, (Runnable) () -> ran[0]++, 4).run();
        new TaskRunnable(done, (Runnable) () -> ran[0]++, 4).run();
        assertTrue(running.isCancelled());
        assertFalse(done.isCancelled());
        assertEquals(1, ran[0]);
    }
}
