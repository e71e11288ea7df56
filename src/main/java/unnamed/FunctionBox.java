/*
 * A Supplier whose get either answers a call or reads the engine's voices, chosen by kind.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

/**
 * Kind 10 answers its CallResult "denied"; kind 16 gives its engine's voices.
 */
public final class FunctionBox implements Supplier {
    public final int kind;
    public final Object target;

    public FunctionBox(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 10:
                ((CallResult) this.target).success("denied");
                return null;
            // Every kind other than 10 lands here; target must be a TextToSpeech.
            default:
                return ((TextToSpeech) this.target).getVoices();
        }
    }
}
