/*
 * Tests `ResultRunnable` in two shapes. One hands an activity result to a
 * `ComponentResultRegistry` by request code. The other loads HTML into the `Cocos2dxWebView`
 * registered under an id.
 */
package app.result;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;
import androidx.activity.ComponentResultRegistry;
import androidx.activity.result.CallbackAndContract;
import androidx.fragment.app.SynchronousResult;
import com.game.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ResultRunnableTest {
    @Test
    public void resultsReachTheirKeysCallbackOrWait() {
        List<Object> got = new ArrayList<>();
        ComponentResultRegistry registry = new ComponentResultRegistry();
        // Request code 3 maps to a key with a callback, 4 to a key with only a stale parsed
        // pending result, and 9 to no key at all.
        registry.rcToKey.put(3, "k");
        registry.rcToKey.put(4, "p");
        registry.keyToCallback.put("k", new CallbackAndContract(got::add));
        registry.parsedPendingResults.put("p", 0);
        new ResultRunnable(registry, 3, 1, new SynchronousResult("r")).run();
        // "r" goes straight to the callback. "x" has no callback, so it replaces the parsed entry
        // in `pendingResults`. "y" has no key and is dropped.
        new ResultRunnable(registry, 4, 1, new SynchronousResult("x")).run();
        new ResultRunnable(registry, 9, 1, new SynchronousResult("y")).run();
        assertEquals(List.of("r"), got);
        assertEquals(java.util.Map.of("p", "x"), registry.pendingResults);
        assertTrue(registry.parsedPendingResults.isEmpty());
        IntentSender.SendIntentException e = new IntentSender.SendIntentException();
        // The exception case delivers a `Pair` to the callback: result code 0, and an `Intent`
        // that carries the exception under the AndroidX send-intent-exception extra.
        new ResultRunnable(registry, 3, 2, e).run();
        Pair<?, ?> cancelled = (Pair<?, ?>) got.get(1);
        assertEquals(0, cancelled.first);
        assertSame(e, ((Intent) cancelled.second).getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void htmlLoadsIntoTheWebViewOfItsId() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // `webViews` is a static map, so it is cleared to keep views from other tests out.
        Cocos2dxWebViewHelper.webViews.clear();
        Cocos2dxWebView view = new Cocos2dxWebView(activity);
        Cocos2dxWebViewHelper.webViews.put(8, view);
        new ResultRunnable(8, "https://b/", "<p>").run();
        new ResultRunnable(2, "https://c/", "<a>").run();
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(view).getLastLoadDataWithBaseURL();
        assertEquals("https://b/<p>", load.baseUrl + load.data);
    }
}
