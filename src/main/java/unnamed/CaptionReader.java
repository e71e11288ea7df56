/*
 * Holds the track outputs that caption samples are written to.
 */
package unnamed;

public final class CaptionReader {
    public final TrackOutput[] outputs;

    public CaptionReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
