package unnamed;

/**
 * Carries a single immutable int length, which is set at construction.
 */
public final class TrackGroupInfo {
    public final int length;

    public TrackGroupInfo(int length) {
        this.length = length;
    }
}
