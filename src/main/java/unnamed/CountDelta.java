/*
 * An immutable pair of long values.
 */
package unnamed;

public final class CountDelta {
    public final long first;
    public final long second;

    public CountDelta(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
