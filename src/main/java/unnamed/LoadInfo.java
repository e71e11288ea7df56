/*
 * An empty final class that carries no state of its own.
 */
package unnamed;

public final class LoadInfo {
}
