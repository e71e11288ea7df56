package unnamed;

/**
 * An empty final class that is handed to UpdateDelegate.delegate.
 */
public final class Update {
}
