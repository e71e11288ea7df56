package unnamed;

/**
 * An empty final class that is passed to PlayerListener.onTracks.
 */
public final class TrackSet {
}
