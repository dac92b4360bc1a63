/*
 * Checks that InviteLinkListener passes a received link to the native side with status 0 and sends
 * nothing on error. Standard output is captured because the native callback prints there. Only
 * lines starting with "native" are kept and joined, so any native line from the error would break
 * the match.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import com.game.AppActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteLinkListenerTest {
    @Test
    public void linkReachesTheGameWithStatus0AndErrorsDoNot() {
        Robolectric.buildActivity(AppActivity.class).setup();
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            var listener = new InviteLinkListener();
            listener.onResponse("https://go.to/i1");
            listener.onResponseError("fail");
        } finally {
            System.setOut(old);
        }
        assertEquals("nativeCallbackGetAFOneLinkInviteUrl(https://go.to/i1, 0)",
                buf.toString().lines().filter(l -> l.startsWith("native")).reduce("", String::concat));
    }
}
