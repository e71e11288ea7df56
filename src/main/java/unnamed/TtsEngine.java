/*
 * Holds the state shared by the TTS channel: the TextToSpeech instance, the init outcome in ready,
 * the default engine name, and the pending results waiting on init. TtsInitListener fills in ready
 * and engine and then answers pending. sendEvent posts an EventPost onto the main-looper handler,
 * so event delivery runs on the main thread whichever thread calls it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import dart.DartMessenger;

import java.util.ArrayList;

/**
 * The text-to-speech state behind the TTS channel; its events go to the Dart side on that channel.
 */
public final class TtsEngine {
    public final Context context;
    public final DartMessenger messenger;
    public final String channel;
    public TextToSpeech tts;
    // null until the engine's init answers, then whether it succeeded
    public Boolean ready;
    public String engine;
    public final ArrayList pending = new ArrayList();
    /**
     * The Handler is bound to the main looper when the engine is constructed, not to the calling
     * thread's looper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TtsEngine(Context context, DartMessenger messenger, String channel) {
        this.context = context;
        this.messenger = messenger;
        this.channel = channel;
    }

    public static void sendEvent(TtsEngine engine, String event, String id) {
        engine.handler.post(new EventPost(engine, event, id, null, 4));
    }
}
