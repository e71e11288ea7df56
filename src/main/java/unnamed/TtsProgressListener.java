/*
 * Forwards text-to-speech progress callbacks to the engine as events named start, done, error,
 * stop or range, each tagged with the utterance id; error codes and the interrupted flag are not
 * passed on.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

public final class TtsProgressListener extends UtteranceProgressListener {

    public final TtsEngine plugin;

    public TtsProgressListener(TtsEngine plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onStart(String id) {
        TtsEngine.sendEvent(this.plugin, "start", id);
    }

    @Override
    public final void onDone(String id) {
        TtsEngine.sendEvent(this.plugin, "done", id);
    }

    @Override
    public final void onError(String id) {
        TtsEngine.sendEvent(this.plugin, "error", id);
    }

    @Override
    public final void onError(String id, int i) {
        TtsEngine.sendEvent(this.plugin, "error", id);
    }

    @Override
    public final void onStop(String id, boolean interrupted) {
        TtsEngine.sendEvent(this.plugin, "stop", id);
    }

    @Override
    public final void onRangeStart(String id, int start, int end, int frame) {
        // Range events go through the engine's handler and carry only the start offset; end and
        // frame are dropped.
        this.plugin.handler.post(new EventPost(this.plugin, "range", id, start, 4));
    }

}
