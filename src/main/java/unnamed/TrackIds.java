package unnamed;

/**
 * Hands out ids in an arithmetic sequence. For example, new TrackIds(1, 2) gives 1, 3 and 5 from
 * three calls to generateNewId. The object is not synchronized.
 */
public final class TrackIds {
    public int nextId;
    public final int increment;

    public TrackIds(int first, int increment) {
        this.nextId = first;
        this.increment = increment;
    }

    public final int generateNewId() {
        int id = this.nextId;
        this.nextId += this.increment;
        return id;
    }
}
