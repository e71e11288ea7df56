/*
 * Exercises the text-to-speech channel of MainActivity against Robolectric's TextToSpeech shadow.
 * open sends an open call, fires the shadow engine's init listener with a chosen status and checks
 * the deferred answer, so a test must open before speaking. Voices and language availability are
 * registered on the shadow before that. Progress callbacks reach the messenger listener only after
 * the main looper is idled. The default Locale is changed only inside a try block that restores
 * it.
 */
package app.client;

import static app.client.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TtsChannelTest {
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    RecordingResult tts(String method, Map<String, Object> arguments) {
        return call(activity, "app.client/tts", method, arguments);
    }

    // opens the engine and lets its init answer
    TextToSpeech open(int status) {
        RecordingResult open = tts("open", null);
        // The open call stays unanswered until the engine's init listener fires; the answer is
        // true only for SUCCESS.
        assertFalse(open.answered);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(status);
        assertEquals(status == TextToSpeech.SUCCESS, open.value);
        return tts;
    }

    @Test
    public void speaksListsVoicesAndSendsEvents() {
        Voice german = new Voice("de-voice", Locale.GERMANY, 400, 200, false, Set.of());
        ShadowTextToSpeech.addVoice(german);
        ShadowTextToSpeech.addVoice(new Voice("fr-voice", Locale.FRANCE, 300, 200, true, Set.of("notInstalled")));
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Before open there is no engine, so voices answers an empty list.
        assertEquals(List.of(), tts("voices", null).value);
        TextToSpeech tts = open(TextToSpeech.SUCCESS);

        assertEquals("available", tts("support", Map.of("language", "en-US")).value);
        assertEquals("unsupported", tts("support", Map.of("language", "fi-FI")).value);
        // With no language given, support answers as it does for a supported language.
        assertEquals("available", tts("support", Map.of()).value);
        // Only the installed voice is listed, because the French one carries the notInstalled
        // feature. place is the locale's display name in the requested display language, and
        // quality is the Voice's 400.
        assertEquals(List.of(Map.of("name", "de-voice", "language", "de-DE", "place", "Deutsch (Deutschland)", "network", false, "quality", 400)),
                tts("voices", Map.of("display", "de")).value);

        // Of the three items, the third has no id and is not spoken, so only two texts reach the
        // engine.
        RecordingResult speak = tts("speak", Map.of("rate", 1.5, "items", List.of(Map.of("id", "a", "text", "Hello", "language", "en-US"),
                Map.of("id", "b", "text", "World", "voice", "de-voice"), Map.of("text", "no id"))));
        assertTrue(speak.answered);
        assertNull(speak.value);
        assertEquals(List.of("Hello", "World"), shadowOf(tts).getSpokenTextList());
        // The shadow keeps the last queue mode, here 1 (TextToSpeech.QUEUE_ADD); the single item
        // in speakPicksTheVoiceOrFallsBackFromTheLanguage leaves 0 (QUEUE_FLUSH).
        assertEquals(1, shadowOf(tts).getQueueMode());
        // Language and voice follow the items as they were queued: US English from the first item
        // and the German voice from the second.
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        assertSame(german, shadowOf(tts).getCurrentVoice());
        // The rate of 1.5 reaches the engine's parameter bundle as the integer 150, the rate times
        // 100.
        assertEquals(150, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate"));

        List<String> events = new ArrayList<>();
        activity.messenger.listen("app.client/tts", (event, arguments) -> events.add(event + arguments));
        UtteranceProgressListener progress = shadowOf(tts).getUtteranceProgressListener();
        progress.onStart("a");
        progress.onRangeStart("a", 3, 5, 0);
        progress.onDone("a");
        progress.onStop("b", true);
        progress.onError("b", -3);
        // The callbacks are posted to the main looper, so no event arrives until it is idled.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Each event carries only the utterance id, plus the start offset for a range; the range
        // end, the frame and the error code are not passed on.
        assertEquals(List.of("start{id=a}", "range{id=a, start=3}", "done{id=a}", "stop{id=b}", "error{id=b}"), events);

        assertNull(tts("stop", null).value);
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(Boolean.TRUE, tts("settings", null).value);
        assertEquals(Boolean.TRUE, tts("install", null).value);
        assertTrue(tts("pause", null).notImplemented);
    }

    @Test
    public void openHandsTheInitToEveryPendingResult() {
        RecordingResult first = tts("open", null);
        RecordingResult second = tts("open", null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Boolean.TRUE, first.value);
        assertEquals(Boolean.TRUE, second.value);
        // One init answers every open that was waiting, and the waiting list is emptied.
        assertTrue(activity.ttsEngine.pending.isEmpty());
        assertEquals(tts.getDefaultEngine(), activity.ttsEngine.engine);
        // ready: answered at once, on the same engine
        assertEquals(Boolean.TRUE, tts("open", null).value);
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());

        // Calling start again builds a new activity with its own engine, so this open waits on a
        // new init.
        start();
        open(TextToSpeech.ERROR);
        assertEquals(Boolean.FALSE, activity.ttsEngine.ready);
        // With activity checking on, starting an activity that no installed component resolves
        // fails, and settings then answers false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(Boolean.FALSE, tts("settings", null).value);
    }

    @Test
    public void speakPicksTheVoiceOrFallsBackFromTheLanguage() {
        Locale defaultLocale = Locale.getDefault();
        Locale.setDefault(Locale.CANADA);
        try {
            ShadowTextToSpeech.addLanguageAvailability(Locale.US);
            TextToSpeech tts = open(TextToSpeech.SUCCESS);
            // an unknown voice name leaves the language to decide; an unsupported one falls back to US English
            tts("speak", Map.of("items", List.of(Map.of("id", "a", "text", "Bonjour", "voice", "none", "language", "fr-FR"))));
            assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
            assertEquals(0, shadowOf(tts).getQueueMode());
            // Japanese goes straight to the device's language
            tts("speak", Map.of("items", List.of(Map.of("id", "b", "text", "Konnichiwa", "language", "ja"))));
            assertEquals(Locale.CANADA, shadowOf(tts).getCurrentLanguage());
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(defaultLocale);
        }
    }
}
