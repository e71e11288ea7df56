/*
 * Drives the picture-in-picture channel of a fully set-up MainActivity through
 * MainActivityTest.call, then checks both the channel's answers and the PipController state behind
 * them. start marks the picture-in-picture system feature as present and pulls the controller out
 * of the messenger's handler map. Tests can then inspect value, sourceRect, enabled and
 * buildParams directly after each call. Within each test the update calls run in order, because
 * later assertions depend on what earlier updates stored.
 */
package app.client;

import static app.client.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PictureInPictureParams;
import android.graphics.Rect;
import android.util.Rational;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MultiChannelHandler;
import unnamed.PipController;

@RunWith(RobolectricTestRunner.class)
public class PictureInPictureChannelTest {
    MainActivity activity;
    PipController pip;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feature is switched on after setup, so every test begins with support reported;
        // updatesEntersAndTellsSupport turns it off again to check the false answers.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        // The controller is the target of the MultiChannelHandler registered under the channel
        // name, which is the same object the channel calls reach.
        pip = (PipController) ((MultiChannelHandler) activity.messenger.handlers.get("app.client/pip")).target;
    }

    RecordingResult pip(String method, Map<String, Object> arguments) {
        return call(activity, "app.client/pip", method, arguments);
    }

    @Test
    public void updatesEntersAndTellsSupport() {
        assertEquals(Boolean.TRUE, pip("supported", null).value);
        RecordingResult update = pip("update", Map.of("auto", true, "width", 1920, "height", 1080));
        assertTrue(update.answered);
        assertNull(update.value);
        // buildParams is read after the update to show that the stored ratio and the auto flag
        // reach the params handed to the platform.
        PictureInPictureParams params = pip.buildParams();
        assertEquals(new Rational(1920, 1080), params.getAspectRatio());
        assertTrue(params.isAutoEnterEnabled());

        assertEquals(Boolean.TRUE, pip("enter", null).value);
        assertTrue(activity.isInPictureInPictureMode());
        assertTrue(pip("resize", null).notImplemented);
        // A null method name is answered like any unknown one.
        assertTrue(pip(null, null).notImplemented);

        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", false);
        assertEquals(Boolean.FALSE, pip("supported", null).value);
        assertEquals(Boolean.FALSE, pip("enter", null).value);
    }

    @Test
    public void boundsTheRatioAndKeepsThePrevious() {
        // 3000:1000 is 3.0, above the bound, so the stored value is clamped to 239/100; 100:1000
        // is 0.1 and is clamped to the mirrored 100/239.
        pip("update", Map.of("width", 3000, "height", 1000));
        assertEquals(new Rational(239, 100), pip.value);
        pip("update", Map.of("width", 100, "height", 1000));
        assertEquals(new Rational(100, 239), pip.value);
        // A zero width, and below it a missing width, leave the previous 100/239 in place instead
        // of storing anything.
        pip("update", Map.of("width", 0, "height", 1000));
        assertEquals(new Rational(100, 239), pip.value);
        pip("update", Map.of("height", 1000));
        assertEquals(new Rational(100, 239), pip.value);
    }

    @Test
    public void setsTheSourceRectAndSkipsAnUnchangedState() {
        pip("update", Map.of("width", 16, "height", 9, "left", 1, "top", 2, "right", 30, "bottom", 40));
        assertEquals(new Rect(1, 2, 30, 40), pip.buildParams().getSourceRectHint());
        Rational stored = (Rational) pip.value;
        Rect rect = pip.sourceRect;
        // the same values again: nothing is stored or reapplied
        pip("update", Map.of("width", 16, "height", 9, "left", 1, "top", 2, "right", 30, "bottom", 40));
        assertSame(stored, pip.value);
        assertSame(rect, pip.sourceRect);
        // A rect whose edges all sit at 5 has no area, so the source rect is dropped to null and
        // enabled reads false afterwards.
        pip("update", Map.of("width", 16, "height", 9, "left", 5, "top", 5, "right", 5, "bottom", 5));
        assertNull(pip.sourceRect);
        assertFalse(pip.enabled);
    }
}
