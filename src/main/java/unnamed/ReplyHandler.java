/*
 * A single-method callback that is handed one reply object.
 */
package unnamed;

public interface ReplyHandler {

    void onResponse(Object reply);

}
