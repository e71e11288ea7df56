/*
 * Declares the single method that is given a CallRequest and the CallResult for it.
 */
package unnamed;

public interface MethodHandler {

    void handleMethodCall(CallRequest request, CallResult result);

}
