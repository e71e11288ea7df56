/*
 * A media extractor's life cycle: sniff the input, init with an output, read repeatedly, seek,
 * then release.
 */
package unnamed;

public interface Extractor {

    boolean sniff(ExtractorInput input);

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder positionHolder) throws ExtractionException, AudioException, ParsingException, InputException, TrackException, CodecException;

    void seek(long position, long timeUs);

    void release();

}
