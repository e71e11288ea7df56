/*
 * An empty type that holds nothing.
 */
package unnamed;

public final class EventStamp {
}
