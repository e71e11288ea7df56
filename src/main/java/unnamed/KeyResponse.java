/*
 * Reports whether a key event was handled.
 */
package unnamed;

public interface KeyResponse {

    void onHandled(boolean handled);

}
