/*
 * Carries only a duration in microseconds, which is fixed at construction.
 */
package unnamed;

/**
 * The seek map of a stream that can't be seeked.
 */
public final class NoSeekMap {
    public final long durationUs;

    public NoSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
