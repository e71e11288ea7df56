/*
 * A base class holding a count and a lock, leaving handle to subclasses.
 */
package unnamed;

/**
 * Counts the items it is given; what handles each is the caller's.
 */
public abstract class ItemCounter {
    public final Object lock = new Object();
    public int count;

    public abstract void handle(Item item);
}
