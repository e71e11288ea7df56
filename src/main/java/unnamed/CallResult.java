/*
 * How a handler answers a method call: with a result, or by saying the method is not handled.
 */
package unnamed;

public interface CallResult {

    void success(Object result);

    void notImplemented();

}
