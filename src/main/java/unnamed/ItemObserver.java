/*
 * Receives a callback for each Item event.
 */
package unnamed;

public interface ItemObserver {

    void onEvent(Item item);

}
