package unnamed;

/**
 * Maps a time in microseconds to a sample index as a long.
 */
public interface TimestampConverter {

    long toSampleIndex(long timeUs);

}
