package unnamed;

/**
 * Receives a track's mime type through format and its samples through sample.
 */
public interface TrackOutput {

    void format(String mimeType);

    // one whole sample at timeUs
    void sample(long timeUs, byte[] data);

}
