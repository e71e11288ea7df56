/*
 * Carries one incoming method call; argument looks up a value by key in the arguments.
 */
package unnamed;

import java.util.Map;

/**
 * A method call from the Dart side: the method's name and its arguments, a map for argument().
 */
public final class CallRequest {
    public final String method;
    public final Object arguments;

    public CallRequest(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public final Object argument(String key) {
        // With no arguments, every key gives null; non-null arguments must be a Map, or the cast
        // fails.
        return this.arguments == null ? null : ((Map) this.arguments).get(key);
    }
}
