/*
 * Declares a callback that receives one receiver object and returns nothing.
 */
package unnamed;

public interface ListenerAction {

    void accept(Object receiver);

}
