/*
 * A single mutable long position, which starts at zero.
 */
package unnamed;

public final class PositionHolder {
    public long position;
}
