package unnamed;

/**
 * An empty final class that is kept as a TrackCandidate's params.
 */
public final class SelectionParams {
}
