/*
 * An empty final class that is passed around through ParamsHolder and PlayerListener.onParams.
 */
package unnamed;

public final class PlaybackParams {
}
