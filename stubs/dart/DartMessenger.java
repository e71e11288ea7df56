package dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import unnamed.CallRequest;
import unnamed.CallResult;
import unnamed.MethodHandler;

/**
 * Stand-in for the Flutter engine's messaging: the Dart side is not here. The app registers a
 * MethodHandler per named channel; the Dart side's stand-in calls a method on a channel with
 * {@link #call} and gets the answer through a CallResult, and listens with {@link #listen} to what
 * the app sends it with {@link #invokeMethod}.
 */
public final class DartMessenger {
    public final Map<String, MethodHandler> handlers = new HashMap<>();
    public final Map<String, List<BiConsumer<String, Object>>> listeners = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodHandler handler) {
        this.handlers.put(channel, handler);
    }

    /** Dart side to app: a method call on a channel, answered through result. */
    public void call(String channel, String method, Object arguments, CallResult result) {
        MethodHandler handler = this.handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        handler.handleMethodCall(new CallRequest(method, arguments), result);
    }

    /** App to Dart side: hands the method and its arguments to whoever listens on the channel. */
    public void invokeMethod(String channel, String method, Object arguments) {
        // Listeners run at once on the calling thread, in the order they were added, while in
        // Flutter a message from the platform side reaches Dart asynchronously.
        for (BiConsumer<String, Object> listener : this.listeners.getOrDefault(channel, List.of())) {
            listener.accept(method, arguments);
        }
    }

    public void listen(String channel, BiConsumer<String, Object> listener) {
        this.listeners.computeIfAbsent(channel, name -> new ArrayList<>()).add(listener);
    }
}
