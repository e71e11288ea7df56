package unnamed;

public interface TimedBufferConsumer {

    /**
     * Declares scheduleAt, which takes a ParsableBuffer together with a time in microseconds.
     */
    void scheduleAt(long timeUs, ParsableBuffer buffer);

}
