/*
 * Where an extractor declares its tracks, ends the track list and sets its seek map.
 */
package unnamed;

public interface ExtractorOutput {

    TrackOutput track(int id, int type);

    void endTracks();

    void setSeekMap(NoSeekMap seekMap);

}
