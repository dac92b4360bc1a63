/*
 * Robolectric tests for the `WindowInsetsCompat` wrappers, using an activity's content view as an
 * attached root. `base()` fixes zero system window insets, and `full()` adds four more values:
 * round, stable insets, mandatory gesture insets and a display cutout. `impl` unwraps a compat
 * object to its `WindowInsetsLegacy` implementation so the tests can check which platform insets
 * it holds.
 */
package app.insets;

import static android.graphics.Insets.of;
import static org.junit.Assert.*;

import android.view.*;

import com.game.AppActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class InsetsTest {
    private View view;

    @Before
    public void start() {
        view = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
    }

    /**
     * Every builder starts with the same zero system window insets, so two built insets differ
     * only in what is added afterwards.
     */
    private static WindowInsets.Builder base() {
        return new WindowInsets.Builder().setSystemWindowInsets(of(0, 0, 0, 0));
    }

    private static WindowInsets full() {
        return base().setRound(true).setStableInsets(of(1, 2, 3, 4)).setMandatorySystemGestureInsets(of(5, 6, 7, 8))
                .setDisplayCutout(new DisplayCutout(of(0, 9, 0, 0), null, null, null, null)).build();
    }

    private static WindowInsetsLegacy impl(WindowInsets insets, View root) {
        return (WindowInsetsLegacy) WindowInsetsCompat.fromWindowInsets(insets, root).impl;
    }

    @Test
    public void wrapsPlatformInsets() {
        WindowInsets insets = full();
        // A view that is not attached gets no root insets, and neither does a null root. Only the
        // attached content view yields `rootInsets` wrapping its `getRootWindowInsets()`.
        WindowInsetsLegacy detached = impl(insets, new View(view.getContext()));
        // The test expects the `WindowInsetsApi30` subclass to be the chosen implementation here.
        assertTrue(detached instanceof WindowInsetsApi30);
        assertNull(detached.rootInsets);
        assertNull(impl(insets, null).rootInsets);
        WindowInsetsLegacy attached = impl(insets, view);
        assertSame(view.getRootWindowInsets(), ((WindowInsetsLegacy) attached.rootInsets.impl).insets);
    }

    @Test
    public void equalWhenTheFiveValuesAre() {
        WindowInsetsCompat a = new WindowInsetsCompat(full());
        assertEquals(a, new WindowInsetsCompat(full()));
        assertEquals(a.hashCode(), new WindowInsetsCompat(full()).hashCode());
        WindowInsetsCompat plain = new WindowInsetsCompat(base().build());
        // Each builder differs from `plain` in exactly one of the five values. The first leaves
        // system window insets unset; the others add round, stable, gesture or cutout. So equality
        // must check all five.
        for (WindowInsets.Builder other : new WindowInsets.Builder[]{new WindowInsets.Builder(),
                base().setRound(true), base().setStableInsets(of(1, 2, 3, 4)),
                base().setMandatorySystemGestureInsets(of(5, 6, 7, 8)), base().setDisplayCutout(full().getDisplayCutout())}) {
            assertNotEquals(plain, new WindowInsetsCompat(other.build()));
        }
    }

    @Test
    public void listenerPassesInsetsToItsCallback() {
        WindowInsets out = base().build();
        WindowInsetsCompat[] seen = new WindowInsetsCompat[1];
        // The listener wraps the incoming platform insets for the callback and unwraps the compat
        // value it returns. So the view sees `out` and the callback sees `in`.
        view.setOnApplyWindowInsetsListener(new InsetsListener(view, (v, c) -> {
            seen[0] = c;
            return new WindowInsetsCompat(out);
        }));
        WindowInsets in = full();
        assertSame(out, view.dispatchApplyWindowInsets(in));
        assertSame(in, ((WindowInsetsLegacy) seen[0].impl).insets);
        // A callback that returns an empty `WindowInsetsCompat()` makes `onApplyWindowInsets`
        // return null.
        assertNull(new InsetsListener(view, (v, c) -> new WindowInsetsCompat()).onApplyWindowInsets(view, in));
    }

    @Test
    public void readTagFromMinSdkOrTheTagBelow() {
        view.setAccessibilityPaneTitle("pane");
        view.setScreenReaderFocusable(true);
        // With 35 as the third argument the value comes from the view itself, and the fourth
        // argument picks which one: 1 is the pane title and 2 is screen-reader focusable. The kind
        // 3 value reads false here.
        assertEquals("pane", new ViewPropertyReader(0, String.class, 35, 1).readTag(view));
        assertEquals(true, new ViewPropertyReader(0, Boolean.class, 35, 2).readTag(view));
        assertEquals(false, new ViewPropertyReader(0, Boolean.class, 35, 3).readTag(view));
        // With 36 the value is read from the view tag under `tagKey`. A tag of the wrong type (the
        // Integer 5 against `String`) gives null.
        ViewPropertyReader below = new ViewPropertyReader(0x7f0f0001, String.class, 36, 1);
        view.setTag(below.tagKey, 5);
        assertNull(below.readTag(view));
        view.setTag(below.tagKey, "t");
        assertEquals("t", below.readTag(view));
    }
}
