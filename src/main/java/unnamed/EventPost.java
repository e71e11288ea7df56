/*
 * A Runnable that forwards one utterance event from the speech engine to the Dart side through the
 * engine's messenger and channel.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kind 4: sends an utterance's event, with its id and, for "range", its start offset, to the Dart
 * side.
 */
public final class EventPost implements Runnable {
    public final TtsEngine engine;
    public final String event;
    public final String id;
    public final Object value;
    public final int kind;

    public EventPost(TtsEngine engine, String event, String id, Object value, int kind) {
        this.engine = engine;
        this.event = event;
        this.id = id;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A LinkedHashMap keeps id ahead of start in the arguments sent.
        Map arguments = new LinkedHashMap();
        arguments.put("id", this.id);
        // Events with no value carry only the id.
        if (this.value != null) {
            arguments.put("start", this.value);
        }
        TtsEngine engine = this.engine;
        engine.messenger.invokeMethod(engine.channel, this.event, arguments);
    }
}
