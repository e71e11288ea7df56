/*
 * call is the helper the other channel tests import. It sends one method through
 * activity.messenger with a fresh RecordingResult, then idles the main looper once so that answers
 * posted there are recorded before the caller asserts. The single test starts the activity and
 * sends one method to each channel, checking that every channel is wired and answers.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app and calls each of its four channels as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static RecordingResult call(MainActivity activity, String channel, String method, Map<String, Object> arguments) {
        RecordingResult result = new RecordingResult();
        activity.messenger.call(channel, method, arguments, result);
        // This idles only once, so an answer that another thread posts later is not waited for;
        // the image and systemLog tests poll for those answers instead.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void startsAndAnswersOnEachChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The picture-in-picture system feature is turned on so that "supported" can answer TRUE,
        // because isSupported requires the feature.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);

        assertEquals(Boolean.TRUE, call(activity, "app.client/pip", "supported", null).value);
        assertTrue(((Map) call(activity, "app.client/display", "snapshot", null).value).containsKey("modes"));
        // Asking tts for "en-US" is expected to answer "available".
        assertEquals("available", call(activity, "app.client/tts", "support", Map.of("language", "en-US")).value);
        assertEquals("failed", call(activity, "app.client/image", "saveImage", Map.of()).value);
        // The image channel answers an unknown method such as "load" as not implemented.
        assertTrue(call(activity, "app.client/image", "load", null).notImplemented);
    }
}
