package unnamed;

/**
 * A checked exception that adds no fields or constructors of its own.
 */
public class TrackException extends Exception {
}
