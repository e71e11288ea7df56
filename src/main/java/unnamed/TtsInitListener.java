/*
 * Runs when the TextToSpeech engine finishes initializing. It records success in ready. On success
 * it also stores the default engine name and installs a TtsProgressListener for utterance events.
 * Finally it answers every waiting result with the ready flag and empties the list.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsEngine plugin;

    public TtsInitListener(TtsEngine plugin) {
        this.plugin = plugin;
    }

    // answers every pending "open" with whether the engine is ready
    @Override
    public final void onInit(int status) {
        TtsEngine engine = this.plugin;
        boolean ready = status == TextToSpeech.SUCCESS;
        engine.ready = ready;
        if (ready) {
            // engine.tts must already be assigned when this callback fires, or getDefaultEngine
            // throws a NullPointerException.
            TextToSpeech tts = engine.tts;
            engine.engine = tts.getDefaultEngine();
            tts.setOnUtteranceProgressListener(new TtsProgressListener(engine));
        }
        ArrayList pending = engine.pending;
        for (Object result : pending) {
            ((CallResult) result).success(ready);
        }
        // The list is emptied after the loop, so no result is answered twice.
        pending.clear();
    }
}
