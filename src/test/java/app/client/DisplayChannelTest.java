/*
 * Robolectric tests for the app.client/display channel on a MainActivity. snapshot must return a
 * map with fixed key order. watch must keep the window on the fastest mode of the current
 * resolution, again after 500 ms and on every display change. systemLog must answer on the main
 * thread. setModes installs a known mode list, so the expected choice is the 120 Hz mode.
 */
package app.client;

import static app.client.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManagerGlobal;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class DisplayChannelTest {
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The qualifier sets a 1080x2400 display at mdpi. The current mode id is read only after
        // this, so setModes builds its ids around the real one.
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w1080dp-h2400dp-mdpi");
        int current = activity.getDisplay().getMode().getModeId();
        // the current mode at 60 Hz, 90 and 120 Hz at the same resolution, 144 Hz at another
        setModes(current);
    }

    static void setModes(int current) {
        // The order 60, 120, 90, 144, 60 means the fastest mode is neither first nor last. The 144
        // Hz mode is at another resolution and must be skipped. The last mode repeats the current
        // one under a different id.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, new Display.Mode(current, 1080, 2400, 60f),
                new Display.Mode(current + 1, 1080, 2400, 120f), new Display.Mode(current + 2, 1080, 2400, 90f),
                new Display.Mode(current + 3, 720, 1600, 144f), new Display.Mode(current + 4, 1080, 2400, 60f));
    }

    RecordingResult display(String method) {
        return call(activity, "app.client/display", method, null);
    }

    int preferredMode() {
        return activity.getWindow().getAttributes().preferredDisplayModeId;
    }

    @Test
    public void snapshotDescribesTheDevice() {
        // peak_refresh_rate is set so that refreshSettings has exactly one entry to report.
        Settings.System.putString(activity.getContentResolver(), "peak_refresh_rate", "120");
        ((ViewGroup) activity.findViewById(ViewIds.FLUTTER_VIEW)).addView(new View(activity));
        Map snapshot = (Map) display("snapshot").value;
        // List.copyOf of the key set checks key order, so the channel's map must keep insertion
        // order.
        assertEquals(List.of("device", "android", "abi", "refresh", "mode", "modes", "refreshSettings", "powerSave", "thermal", "window", "flutterView"), List.copyOf(snapshot.keySet()));
        assertTrue(((String) snapshot.get("device")).contains(Build.MODEL));
        // "(SDK 35)" must match the SDK level the runner uses for this test.
        assertTrue(((String) snapshot.get("android")).contains("(SDK 35)"));
        assertEquals(String.join(", ", Build.SUPPORTED_ABIS), snapshot.get("abi"));
        // The refresh rate of the current mode is formatted as "60", with no decimals.
        assertEquals("60", snapshot.get("refresh"));
        assertEquals("1080x2400@60", snapshot.get("mode"));
        // The string is compared exactly, so both the order and the single 1080x2400@60 entry are
        // checked.
        assertEquals("1080x2400@120, 1080x2400@60, 1080x2400@90, 720x1600@144", snapshot.get("modes"));
        assertEquals("system.peak_refresh_rate=120", snapshot.get("refreshSettings"));
        assertEquals(Boolean.FALSE, snapshot.get("powerSave"));
        assertEquals(0, snapshot.get("thermal"));
        // powerSavingsBalanced may be either true or false, so only that part of the string is
        // left open.
        assertTrue(((String) snapshot.get("window")).matches("preferredMode=0 preferredRefresh=0.0 brightness=-1.0 keepOn=false powerSavingsBalanced=(true|false)"));
        assertEquals("View", snapshot.get("flutterView"));
        // A method the channel does not know is answered as not implemented.
        assertTrue(display("reset").notImplemented);
    }

    @Test
    public void watchKeepsTheHighestRefreshOfTheResolution() {
        // Reads the display manager's listener list by reflection, so the test can count how many
        // display listeners watch registers.
        List listeners = ReflectionHelpers.getField(DisplayManagerGlobal.getInstance(), "mDisplayListeners");
        int before = listeners.size();
        RecordingResult watch = display("watch");
        assertTrue(watch.answered);
        assertNull(watch.value);
        // current + 1 is the 120 Hz mode at 1080x2400.
        int best = activity.getDisplay().getMode().getModeId() + 1;
        assertEquals(best, preferredMode());
        display("watch");
        // The second watch call must not add another listener; the count grows by exactly one.
        assertEquals(before + 1, listeners.size());

        // again 500 ms later
        activity.getWindow().getAttributes().preferredDisplayModeId = 0;
        // idleFor advances the main looper's clock by 500 ms and runs the delayed work that falls
        // inside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(best, preferredMode());
        // and on each display change
        activity.getWindow().getAttributes().preferredDisplayModeId = 0;
        // Installing the modes again fires a display change. The assertion follows at once without
        // idling, so refresh must run from the display listener.
        setModes(best - 1);
        assertEquals(best, preferredMode());
    }

    @Test
    public void systemLogIsAnsweredOnTheMainThread() throws InterruptedException {
        RecordingResult result = new RecordingResult();
        // The call goes straight to the messenger, bypassing call, which idles the looper at once.
        // This lets the test see that nothing is answered synchronously.
        activity.messenger.call("app.client/display", "systemLog", null, result);
        // No answer yet shows that the log is read away from the main thread.
        assertFalse(result.answered);
        // Polls for up to 100 times 50 ms, idling the main looper each time so the posted answer
        // can run.
        for (int i = 0; i < 100 && !result.answered; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), result.thread);
        // this machine has no logcat: the error's text is the answer
        assertTrue(((String) result.value).contains("logcat"));
    }
}
